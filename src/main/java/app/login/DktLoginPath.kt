package app.login

/** Where a DKT login was started from, which decides where its result leads (see [DktLoginRedirector]). */
enum class DktLoginPath {
    /**
     * A new path needs its own redirect in DktLoginRedirector.
     */
    ONBOARDING,
    SETTINGS,
    B2C_TO_DKT_LOGIN,
}
