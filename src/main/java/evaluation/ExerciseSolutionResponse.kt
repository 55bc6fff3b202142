/*
 * Gson-mapped evaluation of a whole exercise: the overall verdict, the expected solution and its
 * translation, optional grammar help and solution audio, and per-answer results as
 * ExerciseAnswerResponse entries.
 */
package evaluation

import app.dto.AssetDto
import app.dto.LessonContentComponentDto
import expressions.overview.LessonAvailabilityStatus
import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from the SerializedName annotations, so renaming a property leaves parsing
 * unchanged while changing a key string does not; keys missing from the JSON leave nullable fields
 * null.
 */
data class ExerciseSolutionResponse(@SerializedName("test_id") val exerciseId: Long,
                                    @SerializedName("expected_solution") val solution: String?,
                                    @SerializedName("expected_solution_translation") val translatedSolution: String?,
                                    @SerializedName("translated_google_translate") val isGoogleTranslated: Boolean,
                                    @SerializedName("grammar_helper_list") val grammarHelper: List<LessonContentComponentDto>?,
                                    @SerializedName("grammar_helper_state") val grammarHelperState: LessonAvailabilityStatus?,
                                    @SerializedName("overall_is_correct") val isCorrect: Boolean,
                                    @SerializedName("evaluated_answers") val evaluatedAnswers: List<ExerciseAnswerResponse>?,
                                    @SerializedName("solution_audio") val solutionAudio: AssetDto?)
