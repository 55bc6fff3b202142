package app.onboarding.welcome

/** The kind of user a welcome screen is shown for when only the continue button is offered ([LoginButtonsState.HideAllLogin]). */
enum class LoginUserType {
    /**
     * Only read while the welcome screen hides all login buttons.
     */
    DKT,
    ORGANIZATION,
    NEPTUN,
    PUBLIC_ADMINISTRATION,
}
