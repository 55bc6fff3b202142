/*
 * Picks a transcription prompt for a speech-recognition language code from Android string
 * resources and inserts the expected expression into it.
 */
package app.speech3

import android.content.Context
import com.belriria.student.R
import com.belriria.student.model.core.LanguageRes

class AndroidTranscriptionPromptProvider(private val appContext: Context) : TranscriptionPromptProvider {

    /**
     * Four LanguageRes codes each select their own prompt resource; any other code, known or not,
     * falls back to transcription_prompt_en.
     */
    override fun buildPrompt(languageCode: String, expression: String) =
        when (languageCode) {
            LanguageRes.DE.srLanguageCode -> appContext.getString(R.string.transcription_prompt_de, expression)
            LanguageRes.ES.srLanguageCode -> appContext.getString(R.string.transcription_prompt_es, expression)
            LanguageRes.FR.srLanguageCode -> appContext.getString(R.string.transcription_prompt_fr, expression)
            LanguageRes.HU.srLanguageCode -> appContext.getString(R.string.transcription_prompt_hu, expression)
            else -> appContext.getString(R.string.transcription_prompt_en, expression)
        }
}
