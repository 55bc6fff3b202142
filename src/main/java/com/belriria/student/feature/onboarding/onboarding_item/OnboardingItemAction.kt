/*
 * Defines the commands the onboarding item view model sends to its fragment: a locale change,
 * navigation to the next onboarding step with the languages chosen so far, and one-off UI requests
 * for a message, a choice dialog or the continue button. The data classes carry the chosen
 * languages, and the objects carry nothing.
 */
package com.belriria.student.feature.onboarding.onboarding_item

import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage

sealed class OnboardingItemAction {
    data class UpdateLocale(val sourceLanguage: SourceLanguage) : OnboardingItemAction()
    data class NavigateToSourceLanguage(val targetLanguage: TargetLanguage) : OnboardingItemAction()
    data class NavigateToCourseTypeChooser(val targetLanguage: TargetLanguage) : OnboardingItemAction()
    data class NavigateToCourseChooser(val targetLanguage: TargetLanguage) : OnboardingItemAction()
    data class NavigateToLanguageLevel(
        val targetLanguage: TargetLanguage,
        val sourceLanguage: SourceLanguage
    )
        : OnboardingItemAction()
    data object NavigateToElmeNia : OnboardingItemAction()
    data object ShowCantFindDesiredTargetLanguageSurvey : OnboardingItemAction()
    data object ShowLearnFromTargetLanguageChoiceDialog : OnboardingItemAction()
    data object ShowContinueButton : OnboardingItemAction()
}
