/*
 * Returns a settings copy with authToken replaced; a null token is passed to copy as given.
 */
package app.settings

import app.settings2.AppSettings

suspend fun AppSettings.setAuthToken(authToken: String?): AppSettings {
    return copy(authToken = authToken )

}
