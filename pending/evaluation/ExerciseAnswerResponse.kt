package evaluation

import t6.c_2

data class ExerciseAnswerResponse(@c_2("question_ref") val questionReference: Long,
                                  @c_2("is_correct") val isCorrect: Boolean,
                                  @c_2("data") val data: String?)
