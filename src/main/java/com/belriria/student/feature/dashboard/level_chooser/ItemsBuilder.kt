/*
 * Turns each level progression into a LanguageLevelItem, keeping the progressions' order. Each
 * item's state, progress and icon depend on the selected level, the mode and the user. Every item
 * is built with isLoading and showEdit set to false.
 */
package com.belriria.student.feature.dashboard.level_chooser

import com.belriria.student.model.user.User
import app.course.chooser.LanguageLevel
import app.course.chooser.LanguageLevelItem
import app.course.chooser.ItemState as LevelState
import app.course.chooser.SpecialCourse
import app.rendato.getModuleDrawableRes
import app.learning.progress.LevelProgressions

class ItemsBuilder :
    suspend (LanguageLevel?, LevelProgressions, RendaToMode, User) -> List<LanguageLevelItem> {

    override suspend fun invoke(
        selectedLevel: LanguageLevel?,
        levelProgressions: LevelProgressions,
        mode: RendaToMode,
        user: User
    ): List<LanguageLevelItem> {
        return levelProgressions.progressions.map { ulp ->
            val state = when {
                // DISABLED is checked before SELECTED, so an unavailable level stays disabled even
                // when it matches the selection. With a null selectedLevel, every available level
                // becomes DEFAULT.
                ulp.isAvailable.not() -> LevelState.DISABLED
                ulp.level == selectedLevel?.level -> LevelState.SELECTED
                else -> LevelState.DEFAULT
            }
            val level = ulp.level
            val title = ulp.title
            val subTitle = ulp.subTitle
            // In SelectLevel mode progress is null; in every other mode the progression's own
            // progress is kept.
            val progress = if (mode is RendaToMode.SelectLevel) null else ulp.progress
            val iconRes = when {
                // Public-administration members on a special course use the progression's icon,
                // resolved for the item's state; a null icon throws here.
                user.isPublicAdministrationMember && user.targetLanguage?.isSpecialCourse == true -> {
                    val icon = ulp.levelNameDetails.icon!!
                    icon.getModuleDrawableRes(state)
                }

                // For non-DKT users on a special course, the icon comes from the SpecialCourse
                // whose languageCode matches the target language. It then uses that course's
                // module for this level, and first throws if no course or module matches.
                !user.isDktMember && user.targetLanguage?.isSpecialCourse == true -> {
                    val specialCourse =
                        SpecialCourse.entries.first { user.targetLanguage!!.code == it.languageCode }
                    specialCourse.modules.first { ulp.level == it.level }.iconRes
                }

                else ->
                    LanguageLevel.entries.first { ulp.level == it.level }.iconRes
                        ?: error("Missing iconRes for ${user.targetLanguage?.code}")
            }
            LanguageLevelItem(
                state = state,
                title = title,
                subTitle = subTitle,
                isLoading = false,
                showEdit = false,
                level = level,
                iconRes = iconRes,
                progress = progress
            )
        }
    }
}
