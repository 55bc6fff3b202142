package app.notification.channel

/**
 * Called before a notification channel is built (API 26+). The channels need no preparation on the
 * supported API levels: the call is kept for its callers.
 */
object ChannelSupport {
    fun prepare() = Unit
}
