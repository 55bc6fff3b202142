/*
 * Bundles the target language, isSrEnabled flag and nullable character limit into one value.
 */
package app.speech.input

import com.belriria.student.model.core.TargetLanguage

data class UserInputArgs(
    val targetLanguage: TargetLanguage,
    val isSrEnabled: Boolean,
    val characterLimit: Int?
)
