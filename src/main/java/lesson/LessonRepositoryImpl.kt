/*
 * Loads lesson content, lesson lists and progress from LessonEvaluationApi and maps the DTOs to
 * app models. Each method returns a cold flow, so the request is made only when the flow is
 * collected and again on every collection. toLessonEvaluation maps an evaluation response,
 * converting the nested user, skills, expressions and sales info only when they are present.
 */
package lesson

import api.LessonEvaluationApi
import api.request.LessonEvaluationRequest
import api.request.LessonProgressByLessonIdRequest
import app.billing.sales.toSalesInfo
import app.dto.LessonDto
import app.dto.LessonEvaluationDto
import app.lesson.progress2.LessonEvaluation
import app.lesson.progress2.LessonProgress
import app.lesson.progress2.toLesson
import app.user.repository.toDtoFromResponse
import app.user.repository.toUser
import assignment.AssignmentLesson
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.lesson.Lesson
import com.belriria.student.model.learning.lesson.SkillType
import exercise.mapping.ExerciseDtoMapper
import expression.toExpression
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Lessons from the server: starting (the lesson content), evaluating, and the progress of given lessons. */
class LessonRepositoryImpl(
    val lessonEvaluationApi: LessonEvaluationApi,
) : LessonRepository {

    /**
     * One mapper for the repository's lifetime, shared by every startLesson collection to turn
     * exercise DTOs into exercises.
     */
    private val exerciseMapper = ExerciseDtoMapper()

    /** [parentId] is the lessons' update time the arguments carry, [stopSrs] whether it was started from an assignment. */
    override fun startLesson(
        lessonId: Long?,
        lessonType: LessonType?,
        targetLanguage: TargetLanguage?,
        expressionListType: ExpressionListType?,
        parentId: Long?,
        stopSrs: Boolean,
    ): Flow<Lesson> = flow {
        // The device locale's language code, e.g. "de", is what expression tests and lessons are
        // requested in; the placement test uses the target language instead.
        val deviceLanguage = Locale.getDefault().language
        // Branches are checked in order, so a placement test wins over any expression list type. A
        // lesson id is required only when nothing else matches, and a null one fails with
        // IllegalArgumentException.
        val dto: LessonDto = when {
            // Without a target language, the English code is requested.
            lessonType == LessonType.PLACEMENT_TEST ->
                lessonEvaluationApi.getPlacementTest(targetLanguage?.code ?: LanguageRes.EN.code)
            expressionListType is ExpressionListType.Active -> lessonEvaluationApi.getActiveExpressionTest(deviceLanguage)
            expressionListType is ExpressionListType.Passive -> lessonEvaluationApi.getPassiveExpressionTest(deviceLanguage)
            expressionListType is ExpressionListType.Favourite -> lessonEvaluationApi.getFavouriteExpressionTest(deviceLanguage)
            expressionListType is ExpressionListType.Category ->
                lessonEvaluationApi.getAnyExpressionTest(expressionListType.category.id, deviceLanguage)
            else -> lessonEvaluationApi.getLesson(
                requireNotNull(lessonId) { "A lesson id is required for $lessonType" },
                deviceLanguage,
                parentId?.toString(),
                stopSrs
            )
        }
        // Without a target language, one is built from the lesson's learned language code, with an
        // empty list and true for its other two values.
        val language = targetLanguage ?: TargetLanguage(LanguageRes.fromCode(dto.learnedLanguageCode), emptyList(), true)
        emit(dto.toLesson(language, exerciseMapper))
    }

    override fun fetchExpressions(targetLanguage: String, expressionIds: List<Long>): Flow<List<AssignmentLesson>> = flow {
        // The request carries the ids and the target language; each result keeps only its id,
        // titles, availability and type.
        val dto = lessonEvaluationApi.getRexClassroomLessonsByIds(LessonProgressByLessonIdRequest(expressionIds, targetLanguage))
        emit(dto.lessons.map { AssignmentLesson(it.id, it.title, it.subTitle, it.availabilityStatus, it.type) })
    }

    override fun evaluate(evaluationRequest: LessonEvaluationRequest, lessonType: LessonType): Flow<LessonResultSummary> = flow {
        // evaluateLesson gets this flow's collector, so whatever it emits is what the caller
        // receives.
        evaluateLesson(this, lessonType, evaluationRequest)
    }

    override fun fetchSkills(scopes: ArrayList<Long>): Flow<List<LessonProgress>> = flow {
        // Unlike fetchExpressions, this sends null as the language.
        val dto = lessonEvaluationApi.getRexLessonsByIds(LessonProgressByLessonIdRequest(scopes, null))
        emit(dto.lessons.map {
            // The last progress field is always null here.
            LessonProgress(it.id, it.stars, it.solutionStatus, it.availabilityStatus, it.subTitle, null)
        })
    }
}

internal fun LessonEvaluationDto.toLessonEvaluation() = LessonEvaluation(
    stars = stars,
    collectedXP = collectedXP,
    user = user?.toDtoFromResponse()?.toUser(),
    totalAnswers = totalAnswers,
    correctAnswers = correctAnswers,
    solutionPercentage = solutionPercentage,
    skillTypes = skillTypes?.map { SkillType(it.key, it.name) },
    expressions = expressions?.map { it.toExpression(false) },
    recommendedLevel = recommendedLevel,
    recommendedLevelSubTitle = recommendedLevelSubTitle,
    recommendedLevelTitle = recommendedLevelTitle,
    showInAppReview = showInAppReview,
    salesInfo = salesInfo?.toSalesInfo()
)
