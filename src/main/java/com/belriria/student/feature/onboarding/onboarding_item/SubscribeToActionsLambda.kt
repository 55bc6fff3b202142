/*
 * Collects the view model's actions for the onboarding item fragment and turns each one into a UI
 * effect: a message, the continue button, a locale change or navigation. Every branch that moves
 * to another onboarding screen first reports the fragment's current step as progress to the shared
 * onboarding view model, then navigates with navigateSafely. The outer lambda builds one inner
 * handler and hands it to collectLatest, which cancels a handler still running when a newer action
 * arrives.
 */
package com.belriria.student.feature.onboarding.onboarding_item

import androidx.navigation.fragment.findNavController
import app.course.chooser.OnboardingItemNavDirections
import app.course.chooser.ElmeNiaNavDirections
import app.navigation.directions.LearnFromTargetLanguageChoiceAction
import navigation.navigateSafely
import app.onboarding.toOnboardingStep
import launcher.ActivityLauncher
import com.belriria.student.R
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaStage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class SubscribeToActionsLambda(
    private val fragment: OnboardingItemFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val inner = SubscribeToActionsInnerLambda(fragment)
        // This call suspends while collecting, so the lambda keeps running until its coroutine is
        // cancelled or the flow completes.
        fragment.viewModel.actions.collectLatest(inner)
    }

    internal class SubscribeToActionsInnerLambda(
        private val fragment: OnboardingItemFragment
    ) : suspend (OnboardingItemAction) -> Unit {
        /**
         * Because OnboardingItemAction is sealed, this when must cover every subtype, so a new
         * action needs its own branch here.
         */
        override suspend fun invoke(action: OnboardingItemAction) {
            when (action) {
                OnboardingItemAction.ShowCantFindDesiredTargetLanguageSurvey -> {
                    // requireActivity throws if the fragment is no longer attached to an activity
                    // when this action arrives.
                    val activity = fragment.requireActivity()
                    val msg = fragment.getString(R.string.cant_find_desired_target_language_confirmation)
                    ActivityLauncher.showMessage(activity, msg, null)
                }
                OnboardingItemAction.ShowContinueButton -> {
                    fragment.showContinueButton()
                }
                is OnboardingItemAction.UpdateLocale -> {
                    // The app locale is switched to the code of the chosen source language.
                    fragment.appLocaleController.setLocale(action.sourceLanguage.code)
                }
                is OnboardingItemAction.NavigateToCourseChooser -> {
                    // Progress is recorded for the step being left before navigating, and each
                    // screen-changing branch below follows the same order.
                    fragment.onboardingViewModel.updateProgress(fragment.step.toOnboardingStep())
                    fragment.findNavController().navigateSafely(
                        OnboardingItemNavDirections(OnboardingItemStep.CourseChooserStep(action.targetLanguage))
                    )
                }
                is OnboardingItemAction.NavigateToCourseTypeChooser -> {
                    fragment.onboardingViewModel.updateProgress(fragment.step.toOnboardingStep())
                    fragment.findNavController().navigateSafely(
                        OnboardingItemNavDirections(OnboardingItemStep.CourseTypeStep(action.targetLanguage))
                    )
                }
                is OnboardingItemAction.NavigateToLanguageLevel -> {
                    fragment.onboardingViewModel.updateProgress(fragment.step.toOnboardingStep())
                    // Both chosen languages are passed on, so the level step receives the full
                    // language pair.
                    fragment.findNavController().navigateSafely(
                        OnboardingItemNavDirections(
                            OnboardingItemStep.LanguageLevelStep(
                                action.targetLanguage,
                                action.sourceLanguage
                            )
                        )
                    )
                }
                is OnboardingItemAction.NavigateToSourceLanguage -> {
                    fragment.onboardingViewModel.updateProgress(fragment.step.toOnboardingStep())
                    fragment.findNavController().navigateSafely(
                        OnboardingItemNavDirections(OnboardingItemStep.SourceLanguageStep(action.targetLanguage))
                    )
                }
                // This branch leaves the item flow for the first ElmeNia stage and uses a
                // different direction type from the item steps.
                OnboardingItemAction.NavigateToElmeNia -> {
                    fragment.onboardingViewModel.updateProgress(fragment.step.toOnboardingStep())
                    fragment.findNavController().navigateSafely(
                        ElmeNiaNavDirections(ElmeNiaStage.FIRST)
                    )
                }
                // OnLanguageLevelSelectedLambda sends this action for high levels. The dialog
                // opens without a progress update, unlike the branches above.
                OnboardingItemAction.ShowLearnFromTargetLanguageChoiceDialog -> {
                    fragment.findNavController().navigateSafely(
                        LearnFromTargetLanguageChoiceAction(
                            ChoiceType.LearnFromTargetLanguage
                        )
                    )
                }
            }
        }
    }
}
