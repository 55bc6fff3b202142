package app.model

/**
 * The login/authentication button kinds (third-party login and settings). The button's background depends on it,
 * and an auth button item takes its ordinal as id.
 */
enum class ButtonStyle {
    GOOGLE,
    FACEBOOK,
    APPLE,
    DKT,
    DKT_SECONDARY,
    ORGANIZATION,
}
