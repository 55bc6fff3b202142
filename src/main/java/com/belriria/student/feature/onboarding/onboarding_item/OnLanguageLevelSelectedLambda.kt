/*
 * Applies a chosen language level during onboarding. It first saves the next lesson type: a
 * placement test when no level is given, otherwise an onboarding lesson. Then it either asks for a
 * language choice dialog through the view model's actions, or saves the level and completes the
 * choice.
 */
package com.belriria.student.feature.onboarding.onboarding_item

import app.course.chooser.LanguageLevel
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.CoroutineScope

internal class OnLanguageLevelSelectedLambda(
    private val viewModel: OnboardingItemViewModelImpl,
    private val level: Int?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p: CoroutineScope) {
        val user = viewModel.userRepository.getUser()
        val appSettingsRepo = viewModel.appSettingsRepository
        val lessonType = if (level == null) LessonType.PLACEMENT_TEST else LessonType.ONBOARDING_LESSON
        appSettingsRepo.setLastLessonType(lessonType)

        // High levels on an English-based course with a non-English source language get asked first
        val shouldAskTargetLanguageChoice = level?.let { it >= LanguageLevel.LEVEL_7.level }
            ?: false
        // A null level makes shouldAskTargetLanguageChoice false, so the no-level path always
        // takes the else branch.
        if (shouldAskTargetLanguageChoice && user.targetLanguage?.parentLanguageRes == LanguageRes.EN &&
            user.sourceLanguage?.languageRes != LanguageRes.EN) {
            viewModel.actions.trySend(OnboardingItemAction.ShowLearnFromTargetLanguageChoiceDialog)
        } else {
            // A missing level is stored as 0, for example when the placement test path is taken.
            viewModel.userRepository.updateLanguageLevel(level ?: 0)
            viewModel.onChoiceCompleted()
        }
    }
}
