package levelcontent

import app.chatbot.emptystate.ChatbotSelection
import app.chatbot.emptystate.DecoratorAppearance
import app.chatbot.emptystate.LevelItem
import app.lesson.progress2.CompletionStatus
import lesson2.LessonType2
import lesson2.LevelContentHeaderIcon

/** The placeholder items the level content list shows while the level's content loads: a header and its lessons. */
fun getLoadingLearnItems(): List<LevelItem> =
    listOf<LevelItem>(
        LevelItem.HeaderItem(-1L, true, "", null, null, null, LevelContentHeaderIcon.START, ChatbotSelection.BonusSelection)
    ) + (2L..5L).map { id ->
        LevelItem.LevelContentLessonItem(
            id = -id,
            isLoading = true,
            title = "",
            lessonType = LessonType2.AUDIO,
            solutionStatus = CompletionStatus.NOT_COMPLETED,
            isLocked = false,
            shouldAnimateLockIcon = false,
            lineDecoratorAppearance = if (id == 2L) DecoratorAppearance.SHOW_BOTTOM else if (id == 5L) DecoratorAppearance.SHOW_TOP else DecoratorAppearance.SHOW_BOTH,
        )
    }
