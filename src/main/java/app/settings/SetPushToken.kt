/*
 * Returns a settings copy with pushToken replaced, storing an empty string when token is null.
 */
package app.settings

import app.settings2.AppSettings

suspend fun AppSettings.setPushToken(token: String?): AppSettings {
    return copy(pushToken = token ?: "")

}
