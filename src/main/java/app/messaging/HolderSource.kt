package app.messaging

/** A source of [FirebaseMessagingHolder]s; its [Listener] receives each one. */
interface HolderSource {

    fun interface Listener {
        fun onResult(holder: FirebaseMessagingHolder)
    }
}
