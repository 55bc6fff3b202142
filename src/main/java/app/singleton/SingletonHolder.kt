package app.singleton

// Receiver object for the shared FirebaseAppAccessor extension.
object SingletonHolder
