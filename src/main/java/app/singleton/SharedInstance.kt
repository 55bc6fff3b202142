/*
 * Gives SingletonHolder a shortcut to the default FirebaseApp instance.
 */
package app.singleton

import com.google.firebase.FirebaseApp as FirebaseAppAccessor

fun SingletonHolder.sharedInstance(): FirebaseAppAccessor {
    return FirebaseAppAccessor.getInstance()
}
