package app.messaging

/** A holder handed to [HolderSource.Listener.onResult]. */
interface FirebaseMessagingHolder
