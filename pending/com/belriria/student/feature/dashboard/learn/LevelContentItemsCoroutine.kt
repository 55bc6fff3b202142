package com.belriria.student.feature.dashboard.learn

import expressions.overview.LessonAvailabilityStatus
import com.belriria.student.model.user.User
import app.lesson.progress2.CompletionStatus
import app.lesson.progress2.LessonProgress
import lesson2.LessonItem
import lessons.LessonType
import lesson2.LevelContentHeaderIcon
import app.chatbot.emptystate.ChatbotSelection
import app.chatbot.emptystate.DecoratorAppearance
import levelcontent.LessonContinueAction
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
            val thematicProgress = levelInfo.currentLevelInfo.thematicProgresses.firstOrNull { it.id == id }
            LevelItem.HeaderItem(
                id = id,
                isLoading = false,
                title = title,
                subTitle = subTitle,
                completedLessons = thematicProgress?.completedLessons ?: 0,
                totalLessons = thematicProgress?.totalLessons ?: 0,
                lessonType = levelContentHeaderIcon,
                headerSelection = ChatbotSelection.TopicSelection(user.currentLevel),
            )
        }

        is LessonItem.LessonGroup -> LevelItem.LessonGroupItem(
            id = id,
            isLoading = false,
            title = title,
            subTitle = subTitle,
            group = lessonGroupNumber,
        )

        is LessonItem.BonusLessonsGroup -> {
            val thematicProgress = levelInfo.currentLevelInfo.thematicProgresses.firstOrNull { it.id == id }
            LevelItem.HeaderItem(
                id = id,
                isLoading = false,
                title = title,
                subTitle = subTitle,
                completedLessons = thematicProgress?.completedLessons,
                totalLessons = thematicProgress?.totalLessons,
                lessonType = LevelContentHeaderIcon.BONUS,
                headerSelection = ChatbotSelection.BonusSelection,
            )
        }

        is LessonItem.LessonData -> {
            val userProgress = lessonsProgress[id]
            val hasProgress = lessonsProgress.containsKey(id)
            val isLocked = !hasProgress ||
                userProgress?.availability == LessonAvailabilityStatus.LOCKED ||
                (userProgress == null && lessonType == LessonType.BONUS)

            val description = userProgress?.description
                ?: if (userProgress?.stars == null) subTitle else null
            val completionStatus = userProgress?.completionStatus ?: CompletionStatus.NOT_COMPLETED
            val animateLesson = lessonIdsToAnimateLockIcon.contains(id)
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
                description = description,
                lessonType = lessonType,
                lessonStatusDetails = userProgress?.statusDetails,
                lessonCompletionStatus = completionStatus,
                isLocked = isLocked,
                isAnimate = animateLesson,
                decorator = decoratorAppearance,
                lessonProgress = when {
                    id != levelInfo.currentLevelInfo.continueInfo.nextLessonId -> null
                    isLocked && !user.isPro -> LessonContinueAction.CONTINUE_WITH_PRO
                    else -> LessonContinueAction.CONTINUE
                },
                stars = userProgress?.stars,
            )
        }

        is LessonItem.NextLevel -> LevelItem.NextLevelItem(
            id = id,
            title = title,
            description = subTitle,
            isLevelUnlocked = !levelInfo.currentLevelInfo.isLocked,
        )
    }
}
