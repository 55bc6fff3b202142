package app.locale

/**
 * How [AppLocaleController] picks the app's locale.
 */
enum class LocaleStrategy {
    /** Follows the user's source language, or the system language when there is no user. */
    DEFAULT,

    /** The public administration programme: the app is always in Hungarian. */
    PUBLIC_ADMINISTRATION,
}
