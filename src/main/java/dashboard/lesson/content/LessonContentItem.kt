package dashboard.lesson.content

import androidx.annotation.StringRes
import app.chatbot.emptystate.LessonAppearance
import app.model.LongIdentified
import com.belriria.student.model.learning.lesson.Table

/**
 * A row of a lesson's content: of its transcript and translation (lesson content screen) or of the
 * grammar helper shown with an exercise's result (lesson item container).
 */
sealed class LessonContentItem : LongIdentified {

    /** A section title, such as "Transcript" or "Translation". */
    data class HeaderItem(
        @StringRes val textRes: Int,
        val isWithLargerTopMargin: Boolean,
    ) : LessonContentItem() {
        override val id: Long
            get() = textRes.toLong()
    }

    /** A paragraph of formatted text. */
    data class LessonTextItem(
        val htmlString: String,
        val appearance: Appearance,
    ) : LessonContentItem() {
        override val id: Long
            get() = htmlString.hashCode().toLong()

        enum class Appearance {
            LESSON_TRANSCRIPT,
            GRAMMAR_HELPER,
        }
    }

    /** A table. */
    data class LessonTableItem(
        val table: Table,
        val lessonAppearance: LessonAppearance,
    ) : LessonContentItem() {
        override val id: Long
            get() = table.hashCode().toLong()

        val appearance: LessonAppearance
            get() = lessonAppearance
    }

    /** The text of an exercise. */
    data class ExerciseItem(
        val text: String,
    ) : LessonContentItem() {
        override val id: Long
            get() = text.hashCode().toLong()
    }
}
