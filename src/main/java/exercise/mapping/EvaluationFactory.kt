/*
 * Fun interface, so a lambda can map an exercise DTO and target language to a LessonMarker.
 */
package exercise.mapping

import app.exercise.dto.ExerciseDto
import app.lesson.progress2.LessonMarker
import com.belriria.student.model.core.TargetLanguage

fun interface EvaluationFactory {
    fun createEvaluation(exerciseDto: ExerciseDto, targetLanguage: TargetLanguage): LessonMarker
}
