/*
 * Defines the lesson data operations as calls that return a Flow: starting a lesson, looking up
 * expressions and skill progress, and evaluating a lesson into a result summary. The
 * evaluateLesson extension on LessonRepositoryImpl builds the same LessonResultSummary type that
 * evaluate returns.
 */
package lesson

import kotlinx.coroutines.flow.Flow
import api.request.LessonEvaluationRequest
import app.lesson.progress2.LessonProgress
import assignment.AssignmentLesson
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.model.learning.lesson.Lesson
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage

interface LessonRepository {
    /**
     * Every parameter except stopSrs is nullable. Which combinations are valid is left to the
     * implementation.
     */
    fun startLesson(
        lessonId: Long?,
        lessonType: LessonType?,
        targetLanguage: TargetLanguage?,
        expressionListType: ExpressionListType?,
        parentId: Long?,
        stopSrs: Boolean,
    ): Flow<Lesson>

    /**
     * Takes the target language as a String here, unlike the TargetLanguage type used by
     * startLesson.
     */
    fun fetchExpressions(
        targetLanguage: String,
        expressionIds: List<Long>,
    ): Flow<List<AssignmentLesson>>

    /**
     * In evaluateLesson, lessonType chooses the endpoint. CHAT_BOT also requires reachedGoals on
     * the request.
     */
    fun evaluate(
        evaluationRequest: LessonEvaluationRequest,
        lessonType: LessonType,
    ): Flow<LessonResultSummary>

    /**
     * Scopes are passed as a mutable ArrayList of Long ids.
     */
    fun fetchSkills(
        scopes: ArrayList<Long>
    ): Flow<List<LessonProgress>>

}
