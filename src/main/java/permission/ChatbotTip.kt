package permission

/**
 * Result of a runtime permission check or request (record audio for the chatbot and the pronunciation exercises,
 * push notifications on the welcome and onboarding screens).
 */
enum class ChatbotTip {
    /** The permission is granted. */
    GRANTED,

    /** The permission was denied; it can still be asked for. */
    DENIED,

    /** The permission was denied for good: only the app settings can grant it. */
    DENIED_PERMANENTLY,

    /** The permission was never asked for yet. */
    REQUEST_REQUIRED,
}
