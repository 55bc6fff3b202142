/*
 * Returns a settings copy whose systemLanguage is the given LanguageRes.
 */
package app.settings

import app.settings2.AppSettings
import com.belriria.student.model.core.LanguageRes

suspend fun AppSettings.setSystemLanguage(language: LanguageRes): AppSettings {
    return copy(systemLanguage = language)

}
