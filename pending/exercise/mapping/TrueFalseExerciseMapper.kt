package exercise.mapping

import app.exercise.dto.ExerciseDto
import com.belriria.student.model.core.TargetLanguage

class TrueFalseExerciseMapper(private val exerciseMapper: ExerciseDtoMapper) :
    (ExerciseDto, TargetLanguage) -> Exercise {
    override fun invoke(dto: ExerciseDto, targetLanguage: TargetLanguage): Exercise {
        return with(exerciseMapper) {
            dto.toWhatIsOnThePictureExercise(targetLanguage)
        }
    }
}
