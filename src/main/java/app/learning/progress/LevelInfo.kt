/*
 * Bundles a level's unlock flag, next-lesson info, HUD values and per-theme star progress.
 */
package app.learning.progress

data class LevelInfo(
    val isNextLevelUnlocked: Boolean,
    val continueInfo: ContinueInfo,
    val learnHud: LearnHud,
    val thematicProgresses: List<ThematicProgress>,
)
