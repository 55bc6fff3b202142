/*
 * Returns a settings copy with srMode set to the given mode, null included.
 */
package app.settings

import app.settings2.AppSettings
import com.belriria.student.feature.speech_recognition.SrMode

suspend fun AppSettings.setPreferredSrMode(srMode: SrMode?): AppSettings {
    return copy(srMode = srMode)

}
