package app.lessons.mapping

import app.chatbot.emptystate.DecoratorAppearance
import app.chatbot.emptystate.LevelItem
import expressions.overview.LessonAvailabilityStatus
import expressions.overview.LessonItem

/** A practice lesson list entry as the level content list shows it: groups as group rows, lessons as lesson cards. */
fun LessonItem.toLevelItem(): LevelItem = when (this) {
    is LessonItem.Group -> LevelItem.ConversationGroupItem(id = id, isLoading = false, title = title)
    is LessonItem.Lesson -> LevelItem.LevelContentLessonItem(
        id = id,
        isLoading = false,
        title = title,
        subTitle = subTitle,
        lessonType = lessonType,
        starsCount = stars,
        solutionStatus = completionStatus,
        isLocked = availabilityStatus == LessonAvailabilityStatus.LOCKED,
        shouldAnimateLockIcon = false,
        lineDecoratorAppearance = DecoratorAppearance.SHOW_NONE,
    )
}
