package lesson

import Jd.k0_2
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
    ): k0_2<LessonStartResult>

    fun fetchExpressions(
        targetLanguage: String,
        expressionIds: List<Long>,
    ): k0_2<List<MemorizedExpression>>

    fun evaluate(
        evaluationRequest: LessonEvaluationRequest,
        lessonType: LessonType,
    ): k0_2<LessonResultSummary>

    fun fetchSkills(
        scopes: ArrayList<String>
    ): k0_2<List<Skill>>

}
