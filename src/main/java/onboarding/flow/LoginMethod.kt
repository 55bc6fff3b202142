package onboarding.flow

/**
 * How the user entered the app, which decides the login buttons of the welcome screen and where its continue
 * button leads (resolved by OnboardingTypeResolver from the pending deeplinks and the stored user).
 */
enum class LoginMethod {
    /** A consumer user of the app: logs in with Google, Facebook or as a trial user. */
    B2C,

    /** A school (DKT) user. */
    DKT,

    /** A member of an organization. */
    ORGANIZATION,

    /** A student logging in through Neptun. */
    NEPTUN,

    /** A public administration employee, logging in with an emailed link. */
    PUBLIC_ADMINISTRATION,
}
