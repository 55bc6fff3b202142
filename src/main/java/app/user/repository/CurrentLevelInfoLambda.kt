/*
 * Fetches the current island info from the user API and saves its streak count into app settings.
 * It then converts the nested level DTO into a CurrentLevelInfo and emits it once. The settings
 * are updated before anything reaches the collector.
 */
package app.user.repository

import app.learning.progress.ContinueInfo
import app.learning.progress.CurrentLevelInfo
import app.learning.progress.LearnHud
import app.learning.progress.LevelInfo
import app.learning.progress.ThematicProgress
import app.progress.CurrentLevelInfoDto
import app.progress.LevelInfoDto
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentLevelInfoLambda(
  private val repository: UserRepositoryImpl,
) : suspend (FlowCollector<CurrentLevelInfo>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<CurrentLevelInfo>) {
    val currentLevelInfoDto: CurrentLevelInfoDto = repository.userApi.getCurrentIslandInfo()

    // The transform receives the current settings, and copy replaces only streakCount, so every
    // other setting keeps its value.
    repository.appSettingsRepository.updateSettings(
      { it.copy(streakCount = currentLevelInfoDto.currentLevelInfoDto.islandHudDto.currentStreakCount) }
    )

    val levelInfoDto: LevelInfoDto = currentLevelInfoDto.currentLevelInfoDto

    val continueInfo = ContinueInfo(levelInfoDto.continueInfoDto.nextLessonId)
    // The HUD DTO becomes a LearnHud field for field. Its streak count is the same value saved to
    // settings above.
    val islandHud =
      with(levelInfoDto.islandHudDto) {
        LearnHud(
          maxStarCount = maxStarCount,
          collectedStarCount = collectedStarCount,
          currentStreakCount = currentStreakCount,
          level = level,
          levelDisplayName = levelDisplayName,
        )
      }

    // Each thematic entry maps to one ThematicProgress in the same order. An empty list gives a
    // LevelInfo with no thematic progresses.
    val thematicsProgress =
      levelInfoDto.thematicsProgress.map {
        ThematicProgress(
          collectedStarCount = it.collectedStarCount,
          maxStarCount = it.maxStarCount,
          id = it.id,
        )
      }
    val islandInfo =
      LevelInfo(
        isNextLevelUnlocked = levelInfoDto.isNextLevelUnlocked,
        continueInfo = continueInfo,
        learnHud = islandHud,
        thematicProgresses = thematicsProgress,
      )

    collector.emit(CurrentLevelInfo(islandInfo))
  }
}
