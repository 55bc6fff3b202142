package evaluation

import app.dto.AssetDto
import app.dto.LessonContentComponentDto
import expressions.overview.LessonAvailabilityStatus
import t6.c_2

data class ExerciseSolutionResponse(@c_2("test_id") val exerciseId: Long,
                                    @c_2("expected_solution") val solution: String?,
                                    @c_2("expected_solution_translation") val translatedSolution: String?,
                                    @c_2("translated_google_translate") val isGoogleTranslated: Boolean,
                                    @c_2("grammar_helper_list") val grammarHelper: List<LessonContentComponentDto>?,
                                    @c_2("grammar_helper_state") val grammarHelperState: LessonAvailabilityStatus?,
                                    @c_2("overall_is_correct") val isCorrect: Boolean,
                                    @c_2("evaluated_answers") val evaluatedAnswers: List<ExerciseAnswerResponse>?,
                                    @c_2("solution_audio") val solutionAudio: AssetDto?)
