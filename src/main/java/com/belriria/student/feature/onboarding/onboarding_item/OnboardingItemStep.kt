package com.belriria.student.feature.onboarding.onboarding_item

import android.os.Parcelable
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

/**
 * A step of the onboarding chooser (the "step" argument of the onboarding item screen): what the screen lists,
 * with the choices made in the steps before it.
 */
sealed class OnboardingItemStep : Parcelable {

    /** Choosing the language to learn. */
    @Parcelize
    data object TargetLanguageStep : OnboardingItemStep()

    /** Choosing the kind of course of [selectedTargetLanguage] (general or special purpose). */
    @Parcelize
    data class CourseTypeStep(val selectedTargetLanguage: TargetLanguage) : OnboardingItemStep()

    /** Choosing one of the sub-courses of the course learned in [selectedTargetLanguage]. */
    @Parcelize
    data class CourseChooserStep(val selectedTargetLanguage: TargetLanguage) : OnboardingItemStep()

    /** Choosing the language to learn [selectedTargetLanguage] from. */
    @Parcelize
    data class SourceLanguageStep(val selectedTargetLanguage: TargetLanguage) : OnboardingItemStep()

    /** Choosing the level to start [selectedTargetLanguage] at, learnt from [selectedSourceLanguage]. */
    @Parcelize
    data class LanguageLevelStep(
        val selectedTargetLanguage: TargetLanguage,
        val selectedSourceLanguage: SourceLanguage,
    ) : OnboardingItemStep()
}
