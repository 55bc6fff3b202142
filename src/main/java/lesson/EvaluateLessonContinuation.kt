/*
 * Evaluates a finished lesson through LessonRepositoryImpl's evaluation API and emits one
 * LessonResultSummary into the given collector. The raw response is converted with
 * toLessonEvaluation, and most fields come from that converted result. The success flag and hint
 * text come from the raw response, and some star counts come from the request.
 */
package lesson

import kotlinx.coroutines.flow.FlowCollector
import api.request.LessonEvaluationRequest
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.model.core.LessonType

suspend fun LessonRepositoryImpl.evaluateLesson(flowCollector: FlowCollector<LessonResultSummary>, lessonType: LessonType, evaluationRequest: LessonEvaluationRequest){


    // Placement tests use their own endpoint, and every other lesson type uses the rex lesson
    // evaluation.
    val evaluationResponse = when (lessonType) {
        LessonType.PLACEMENT_TEST ->   lessonEvaluationApi.evaluatePlacementTest(evaluationRequest)
        else ->                        lessonEvaluationApi.evaluateRexLesson(evaluationRequest)
    }
    var response = evaluationResponse.toLessonEvaluation()

    // previouslyReachedStars is null when the request has no reachedGoals. For CHAT_BOT,
    // actualReachedStars counts the request's goals, and the !! throws if they are null. For
    // example, three goals give 3 stars whatever the response says.
    val result = LessonResultSummary(
        previouslyReachedStars = evaluationRequest.reachedGoals?.size,
        actualReachedStars   = if (lessonType == LessonType.CHAT_BOT) evaluationRequest.reachedGoals!!.size else response.stars,
        correctAnswers       = response.correctAnswers,
        totalAnswers         = response.totalAnswers,
        solutionPercentage   = response.solutionPercentage,
        collectedXP          = response.collectedXP,
        skillTypes           = response.skillTypes,
        learnedExpressions   = response.expressions,
        user                 = response.user,
        recommendedLevel     = response.recommendedLevel,
        recommendedLevelSubTitle = response.recommendedLevelSubTitle,
        recommendedLevelTitle    = response.recommendedLevelTitle,
        showInAppReview      = response.showInAppReview,
        isSuccessful         = evaluationResponse.isSuccessful,
        hintText             = evaluationResponse.hintText,
        salesInfo            = response.salesInfo
    )
    // If the API call or the conversion throws, this is never reached, so nothing is emitted.
    flowCollector.emit(result)
}
