/*
 * Builds a ZalroVoExercise from a gap DTO: answers become choices via toChoice, the template text
 * is cut into one solving-field item per character with a null item per placeholder, and the
 * expression's image URL becomes the picture.
 */
package exercise.mapping

import app.exercise.dto.ExerciseDto
import app.exercise.dto.ExerciseWithGapsDto
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.learning.exercise.Image
import com.belriria.student.model.learning.exercise.SolvingFieldItem
import com.belriria.student.model.learning.exercise.ZalroVoExercise
import java.util.regex.Pattern
import exercise.mapping.ExerciseDtoMapper.Companion.toChoice

class ZalroVoMapper(private val exerciseMapper: ExerciseDtoMapper) :
    (ExerciseDto, TargetLanguage) -> ZalroVoExercise {
    constructor(arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : this(boundReceiver as ExerciseDtoMapper)

    override fun invoke(dto: ExerciseDto, targetLanguage: TargetLanguage): ZalroVoExercise {
        // Throws ClassCastException unless the DTO is an ExerciseWithGapsDto.
        dto as ExerciseWithGapsDto
        return with(exerciseMapper) {
            ZalroVoExercise(
                id = dto.id,
                instructions = dto.instructions,
                targetLanguage = targetLanguage,
                sessionId = dto.lessonSessionId,
                potentialAnswers = dto.answers.map { it.toChoice() },
                solvingFieldItems = mapSolvingFields(
                    templateText = dto.templateText!!,
                ),
                image = Image(dto.expression.let {
                    // A null expression, like a null templateText above, throws
                    // NullPointerException.
                    dto.expression!!.image.url
                })
            )
        }
    }

    // Splits the template around its {{n}} placeholders; every placeholder becomes an empty (null) field.
    private fun mapSolvingFields(templateText: String): List<SolvingFieldItem> {
        val matcher = Pattern.compile("\\{\\{[0-9]+\\}\\}").matcher(templateText)
        // Each pair is the text start and the next placeholder's start; for "ab{{1}}c" this yields
        // (0,2) and (7,null).
        val segments = buildList<Pair<Int, Int?>> {
            var start = 0
            while (matcher.find()) {
                add(start to matcher.start())
                start = matcher.end()
            }
            // The open last segment keeps text after the final placeholder, or the whole template
            // when there is none.
            add(start to null)
        }
        return segments.flatMap { (start, end) ->
            if (end != null) {
                // Characters become separate items, then null marks the gap; "ab{{1}}c" gives
                // "a","b",null,"c", and an empty template gives an empty list.
                templateText.substring(start, end).toList() + null
            } else {
                templateText.substring(start).toList()
            }
        }.map { SolvingFieldItem(it?.toString()) }
    }
}
