/*
 * Converts lesson content components into display items, picking each item's appearance from
 * whether the list belongs to the grammar helper.
 */
package lesson.transcript

import app.chatbot.emptystate.LessonAppearance
import com.belriria.student.model.learning.lesson.LessonContentComponent
import dashboard.lesson.content.LessonContentItem

/**
 * Text components become text items and table components become table items, one per component and
 * in the same order; an empty list gives an empty result.
 */
fun List<LessonContentComponent>.toTranscriptItems(isGrammarHelper: Boolean): ArrayList<LessonContentItem> {
    return map<LessonContentComponent, LessonContentItem> {
        when (it) {
            is LessonContentComponent.TextComponent -> {
                val appearance = if (isGrammarHelper) LessonContentItem.LessonTextItem.Appearance.GRAMMAR_HELPER else LessonContentItem.LessonTextItem.Appearance.LESSON_TRANSCRIPT
                LessonContentItem.LessonTextItem(htmlString = it.htmlString, appearance = appearance)
            }
            is LessonContentComponent.TableComponent -> {
                val appearance = if (isGrammarHelper) LessonAppearance.GRAMMAR_HELPER else LessonAppearance.LESSON_CONTENT
                LessonContentItem.LessonTableItem(table = it.table, lessonAppearance = appearance)
            }
        }
    } as ArrayList<LessonContentItem>
}
