package app.singleton

fun SingletonHolder.sharedInstance(): FirebaseAppAccessor {
    return FirebaseAppAccessor.getInstance()
}
