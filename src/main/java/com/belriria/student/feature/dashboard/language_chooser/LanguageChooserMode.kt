package com.belriria.student.feature.dashboard.language_chooser

import android.os.Parcelable
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

/**
 * The step of the language chooser (the `mode` argument of `LanguageChooserFragmentArgs`): the target language,
 * then the course type or the course of [selectedTargetLanguage] where it has some, then the source language.
 */
sealed class LanguageChooserMode : Parcelable {

    /** Choose the language to learn. */
    @Parcelize
    data object TargetLanguageMode : LanguageChooserMode()

    /** Choose a course type of [selectedTargetLanguage]. */
    @Parcelize
    data class CourseTypeMode(val selectedTargetLanguage: TargetLanguage) : LanguageChooserMode()

    /** Choose a sub-course of the course learned in [selectedTargetLanguage]. */
    @Parcelize
    data class CourseChooserMode(val selectedTargetLanguage: TargetLanguage) : LanguageChooserMode()

    /** Choose the language to learn [selectedTargetLanguage] from; [isNewLanguage] when the user has no progress in it. */
    @Parcelize
    data class SourceLanguageMode(
        val selectedTargetLanguage: TargetLanguage,
        val isNewLanguage: Boolean,
    ) : LanguageChooserMode()
}
