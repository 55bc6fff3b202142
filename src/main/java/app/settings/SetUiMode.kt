/*
 * Returns a settings copy whose uiMode is the given UiMode.
 */
package app.settings

import app.settings2.AppSettings
import com.belriria.student.model.ui.settings.UiMode

suspend fun AppSettings.setUiMode(uiMode: UiMode): AppSettings {
    return copy(uiMode = uiMode)
}
