package lesson

import kotlinx.coroutines.flow.Flow
import api.request.LessonEvaluationRequest
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage

interface LessonRepository {
    fun startLesson(
        lessonId: Long?,
        lessonType: LessonType?,
        targetLanguage: TargetLanguage?,
        expressionListType: ExpressionListType?,
        parentId: Long?,
        stopSrs: Boolean,
    ): Flow<LessonStartResult>

    fun fetchExpressions(
        targetLanguage: String,
        expressionIds: List<Long>,
    ): Flow<List<MemorizedExpression>>

    fun evaluate(
        evaluationRequest: LessonEvaluationRequest,
        lessonType: LessonType,
    ): Flow<LessonResultSummary>

    fun fetchSkills(
        scopes: ArrayList<String>
    ): Flow<List<Skill>>

}
