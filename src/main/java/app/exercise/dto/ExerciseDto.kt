/*
 * Gson parses values declared as ExerciseDto through ExerciseDtoDeserializer, and each implementer
 * exposes a nullable type.
 */
package app.exercise.dto

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(ExerciseDtoDeserializer::class)
interface ExerciseDto {

    val type: Int?

}
