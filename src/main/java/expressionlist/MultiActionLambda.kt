/*
 * Runs one of four actions chosen by caseId, using unchecked casts on the input and the two
 * captured values. Cases 0 and 1 register error handling on a ProcessErrorsBuilder and return
 * Unit. Case 2 fills a lesson preview analytics event from a lesson and a user and returns the
 * copy. Any other id passes a URLSpan's url to a string callback. A wrong caseId or argument type
 * ends in a ClassCastException.
 */
package expressionlist

import analytics.AnalyticsEvent
import android.text.style.URLSpan
import app.base.BaseViewModelImpl
import app.login.AuthenticatorViewModelImpl
import app.login.NeptunVerificationErrorHandler
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.lesson.Lesson
import com.belriria.student.model.user.User
import listitem.ExpressionListItem

class MultiActionLambda(private val caseId: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (caseId) {
            0 -> {
                @Suppress("UNCHECKED_CAST") (input as BaseViewModelImpl.ProcessErrorsBuilder<Expression>).onEach(FavouriteClickErrorHandler(first as ExpressionListViewModelImpl, second as ExpressionListItem.ExpressionItem))
                return Unit
            }
            1 -> {
                (input as BaseViewModelImpl.ProcessErrorsBuilder<*>).setRetry("startNeptunTokenVerification", NeptunVerificationErrorHandler(first as AuthenticatorViewModelImpl, second as String))
                return Unit
            }
            2 -> {
                val lesson = first as Lesson
                val user = second as User
                val lessonId = lesson.id
                // Language codes are uppercased; a user without a source language yields an empty
                // string.
                val targetLanguage = lesson.targetLanguage.code.uppercase()
                val sourceLanguage = user.sourceLanguage?.code?.uppercase() ?: ""
                // Placement tests are not tied to a level.
                val level = if (lesson.type == LessonType.PLACEMENT_TEST) -1 else user.currentLevel
                // The copy keeps the event's other fields and replaces only these five.
                return (input as AnalyticsEvent.LessonPreviewEvent).copy(lessonId = lessonId, targetLanguage = targetLanguage, sourceLanguage = sourceLanguage, level = level, lessonType = lesson.type)
            }
            else -> {
                input as String
                val url: String = (second as URLSpan).url
                (first as (String) -> Unit).invoke(url)
                return Unit
            }
        }
    }
}
