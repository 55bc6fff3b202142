/*
 * Converts the server's expression and asset objects field by field into domain objects. The
 * extension functions at the end delegate to the same two mappers.
 */
package expression

import app.dto.AssetDto
import app.dto.ExpressionDto
import com.belriria.student.feature.speech_recognition.SrMode
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Image
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.expression.ExpressionReference

/** Maps the expression and asset DTOs of the server to the domain [Expression] and [Audio]. */
object ExpressionMapper {

    /**
     * Only the asset's url is carried into the Audio.
     */
    fun toAudio(dto: AssetDto): Audio = Audio(url = dto.url)

    /** [isEvaluateText] marks the expression as checked (favourite) besides the server's own mark. */
    fun toExpression(dto: ExpressionDto, isEvaluateText: Boolean): Expression = Expression(
        id = dto.id,
        expression = dto.expression,
        translatedExpression = dto.translatedExpression,
        exampleSentence = dto.exampleSentence,
        translatedExampleSentence = dto.translatedExampleSentence,
        isFavourite = dto.isFavourite || isEvaluateText,
        audio = toAudio(dto.audio),
        shortAudio = dto.shortAudio?.let(::toAudio),
        image = Image(dto.image.url),
        expressionReferences = dto.expressionReferences.map { ExpressionReference(it.expression, it.translation) },
        status = dto.status,
        srMode = SrMode.entries.firstOrNull { it.code == dto.srModeCode } ?: SrMode.NOT_SET,
    )
}

/**
 * Lets call sites write asset.toAudio() instead of calling the mapper.
 */
fun AssetDto.toAudio(): Audio = ExpressionMapper.toAudio(this)

/**
 * Lets call sites write dto.toExpression(flag); the flag becomes isEvaluateText.
 */
fun ExpressionDto.toExpression(isChecked: Boolean): Expression = ExpressionMapper.toExpression(this, isChecked)
