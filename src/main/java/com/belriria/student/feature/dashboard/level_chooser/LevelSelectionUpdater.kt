/*
 * Writes the view model's selectedLevel according to the mode. SelectLevel restores the previous
 * level, and ChangeLevel uses LEVEL_0 when a default level is needed. Otherwise it uses the user's
 * current level from the repository.
 */
package com.belriria.student.feature.dashboard.level_chooser

import app.course.chooser.LanguageLevel
import app.user.repository.UserRepository

class LevelSelectionUpdater(
    private val viewModel: RendaToViewModelImpl,
    private val userRepository: UserRepository
) : suspend (RendaToMode) -> Unit {

    override suspend fun invoke(mode: RendaToMode) {
        val selectedLevelStateFlow = viewModel.selectedLevel
        val level = when (mode) {
            is RendaToMode.SelectLevel -> LanguageLevel.fromLevel(mode.previousLevelNameDetails.level)
            is RendaToMode.ChangeLevel -> {
                if (mode.isSetDefaultLevelNeeded) {
                    LanguageLevel.LEVEL_0
                } else {
                    LanguageLevel.fromLevel(userRepository.getUser().currentLevel)
                }
            }
        }
        // ScrollToSelectedLevelJob reads this flow, so setting it can make the list scroll.
        selectedLevelStateFlow.value = level
    }
}
