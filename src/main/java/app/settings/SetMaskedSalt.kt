/*
 * Returns a settings copy with maskedSalt replaced; null is passed to copy unchanged.
 */
package app.settings

import app.settings2.AppSettings

suspend fun AppSettings.setMaskedSalt(maskedSalt: String?): AppSettings {
    return copy(maskedSalt = maskedSalt)

}
