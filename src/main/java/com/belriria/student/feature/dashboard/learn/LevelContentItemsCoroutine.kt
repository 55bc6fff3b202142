/*
 * Turns the level's lesson items into display items for the level screen, or returns loading
 * placeholders when the input list is empty. Each item is mapped together with its immediate
 * neighbours, so lesson rows can draw connecting lines. Star counts come from the level's thematic
 * progress. Lock state, subtitle and the continue button come from the per-lesson progress map and
 * the level's next lesson id. Highlighted ids only decide which lock icons animate.
 */
package com.belriria.student.feature.dashboard.learn

import expressions.overview.LessonAvailabilityStatus
import com.belriria.student.model.user.User
import app.lesson.progress2.CompletionStatus
import app.lesson.progress2.LessonProgress
import lesson2.LessonItem
import lesson2.LessonType2 as LessonType
import lesson2.LevelContentHeaderIcon
import app.chatbot.emptystate.ChatbotSelection
import app.chatbot.emptystate.DecoratorAppearance
import app.chatbot.emptystate.LessonProgress as LessonContinueAction
import app.chatbot.emptystate.LevelItem
import levelcontent.getLoadingLearnItems
import app.learning.progress.CurrentLevelInfo

internal class LevelContentItemsCoroutine :
    suspend (CurrentLevelInfo, List<LessonItem>, User, Map<Long, LessonProgress>, Set<Long>) -> List<LevelItem> {

    override suspend fun invoke(
        currentLevelInfo: CurrentLevelInfo,
        topics: List<LessonItem>,
        user: User,
        userLessonProgress: Map<Long, LessonProgress>,
        highlightedLessonIds: Set<Long>,
    ): List<LevelItem> {
        // An empty list yields loading placeholders; otherwise there is exactly one output item
        // per input, in input order.
        return if(topics.isEmpty()) getLoadingLearnItems() else topics.mapIndexed { index, lessonItem ->
            val previousItem = topics.getOrNull(index - 1)
            val nextItem = topics.getOrNull(index + 1)

            lessonItem.mapToLevelItem(
                levelInfo = currentLevelInfo,
                user = user,
                lessonsProgress = userLessonProgress,
                lessonIdsToAnimateLockIcon = highlightedLessonIds,
                previousItem = previousItem,
                nextItem = nextItem,
            )
        }
    }
}

/**
 * Chooses the display item by subtype; the neighbours only matter for lesson rows.
 */
private fun LessonItem.mapToLevelItem(
    levelInfo: CurrentLevelInfo,
    user: User,
    lessonsProgress: Map<Long, LessonProgress>,
    lessonIdsToAnimateLockIcon: Set<Long>,
    previousItem: LessonItem?,
    nextItem: LessonItem?,
): LevelItem {
    return when (this) {
        is LessonItem.Topic -> {
            // Star counts fall back to 0 when no thematic progress shares this topic's id.
            val thematicProgress = levelInfo.currentLevelInfo.thematicProgresses.firstOrNull { it.id == id }
            LevelItem.HeaderItem(
                id = id,
                isLoading = false,
                title = title,
                subTitle = subTitle,
                currentStars = thematicProgress?.collectedStarCount ?: 0,
                maxStars = thematicProgress?.maxStarCount ?: 0,
                levelContentHeaderIcon = levelContentHeaderIcon,
                type = ChatbotSelection.TopicSelection(user.currentLevel),
            )
        }

        is LessonItem.LessonGroup -> LevelItem.LessonGroupItem(
            id = id,
            isLoading = false,
            title = title,
            subTitle = subTitle,
            lessonGroupNumber = lessonGroupNumber,
        )

        is LessonItem.BonusLessonsGroup -> {
            // Unlike topics, bonus groups pass null star counts when nothing matches, and always
            // use the bonus icon and selection.
            val thematicProgress = levelInfo.currentLevelInfo.thematicProgresses.firstOrNull { it.id == id }
            LevelItem.HeaderItem(
                id = id,
                isLoading = false,
                title = title,
                subTitle = subTitle,
                currentStars = thematicProgress?.collectedStarCount,
                maxStars = thematicProgress?.maxStarCount,
                levelContentHeaderIcon = LevelContentHeaderIcon.BONUS,
                type = ChatbotSelection.BonusSelection,
            )
        }

        is LessonItem.LessonData -> {
            val userProgress = lessonsProgress[id]
            val hasProgress = lessonsProgress.containsKey(id)
            // A lesson is locked when it has no progress entry or its progress reports LOCKED
            // availability.
            val isLocked = !hasProgress ||
                userProgress?.availability == LessonAvailabilityStatus.LOCKED ||
                (userProgress == null && lessonType == LessonType.BONUS)

            // A progress subtitle wins; without one, the lesson's own subtitle shows only when
            // there are no stars, so a lesson with 2 stars and no progress subtitle shows none.
            val description = userProgress?.subTitle
                ?: if (userProgress?.stars == null) subTitle else null
            // Missing progress counts as not completed.
            val completionStatus = userProgress?.completionStatus ?: CompletionStatus.NOT_COMPLETED
            val animateLesson = lessonIdsToAnimateLockIcon.contains(id)
            // Both neighbours being lessons gives SHOW_BOTH, only the previous one SHOW_TOP, only
            // the next one SHOW_BOTTOM; lessons without progress show no lines.
            val decoratorAppearance = when {
                !hasProgress -> DecoratorAppearance.SHOW_NONE
                previousItem is LessonItem.LessonData && nextItem is LessonItem.LessonData -> DecoratorAppearance.SHOW_BOTH
                previousItem is LessonItem.LessonData -> DecoratorAppearance.SHOW_TOP
                nextItem is LessonItem.LessonData -> DecoratorAppearance.SHOW_BOTTOM
                else -> DecoratorAppearance.SHOW_NONE
            }

            LevelItem.LevelContentLessonItem(
                id = id,
                isLoading = !hasProgress,
                title = title,
                subTitle = description,
                lessonType = lessonType,
                statusDetails = userProgress?.statusDetails,
                solutionStatus = completionStatus,
                isLocked = isLocked,
                shouldAnimateLockIcon = animateLesson,
                lineDecoratorAppearance = decoratorAppearance,
                nextLessonButtonType = when {
                    // Only the level's next lesson gets a button: START when it is locked for a
                    // non-Pro user, otherwise CONTINUE.
                    id != levelInfo.currentLevelInfo.continueInfo.nextLessonId -> null
                    isLocked && !user.isPro -> LessonContinueAction.START
                    else -> LessonContinueAction.CONTINUE
                },
                starsCount = userProgress?.stars,
            )
        }

        is LessonItem.NextLevel -> LevelItem.NextLevelItem(
            id = id,
            title = title,
            subTitle = subTitle,
            isLocked = !levelInfo.currentLevelInfo.isNextLevelUnlocked,
        )
    }
}
