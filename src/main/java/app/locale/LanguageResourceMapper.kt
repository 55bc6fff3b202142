package app.locale

import com.belriria.student.R

/** The "allow the microphone" message naming the language the user practises, by the language's code. */
object LanguageResourceMapper {

    fun getStringRes(languageCode: String): Int = when (languageCode) {
        "en" -> R.string.microphone_access_denied_en
        "fr" -> R.string.microphone_access_denied_fr
        "de" -> R.string.microphone_access_denied_de
        "es" -> R.string.microphone_access_denied_es
        "hu" -> R.string.microphone_access_denied_hu
        else -> R.string.microphone_access_denied_without_app_language
    }
}
