package app.exercise.dto

import app.model.ExerciseType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a lesson's exercise (`rex_tests` item) into the DTO class of its `type`, the one the
 * mapper of that [ExerciseType] casts it to; an item without a type is a flash card list.
 */
class ExerciseDtoDeserializer : JsonDeserializer<ExerciseDto> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ExerciseDto {
        val type = json.asJsonObject.get("type")?.takeUnless { it.isJsonNull }?.asInt
        val dtoClass = when (ExerciseType.entries.firstOrNull { it.type == type }) {
            null -> FlashCardsContainingLessonItemDto::class.java
            ExerciseType.YOUTUBE_CHOOSER, ExerciseType.ODD_ONE_OUT, ExerciseType.TRUE_OR_FALSE,
            ExerciseType.WHAT_IS_ON_THE_PICTURE, ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE,
            ExerciseType.TRUE_OR_FALSE_PICTURE, ExerciseType.MULTIPLE_CHOICE_READING,
            ExerciseType.MULTIPLE_CHOICE_LISTENING -> SingleChoiceExerciseDto::class.java
            ExerciseType.PICTURE_FINDER -> PictureFinderExerciseDto::class.java
            ExerciseType.MEMORY_IMAGE, ExerciseType.MEMORY_TRANSLATE -> MemoryExerciseDto::class.java
            ExerciseType.PRONUNCIATION -> PronunciationExerciseDto::class.java
            else -> ExerciseWithGapsDto::class.java
        }
        return context.deserialize(json, dtoClass)
    }
}
