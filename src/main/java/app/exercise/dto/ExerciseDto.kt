package app.exercise.dto

interface ExerciseDto {

    val type: Int?

}
