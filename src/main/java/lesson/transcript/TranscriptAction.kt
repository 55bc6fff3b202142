package lesson.transcript

import com.belriria.student.model.learning.expression.Expression

/** What the transcript screen asks its host to do. */
sealed class TranscriptAction {
    /** A clicked expression was loaded and is to be shown. */
    data class ExpressionClicked(val expression: Expression) : TranscriptAction()
}
