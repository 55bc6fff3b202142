/*
 * Carries one expression as parsed from JSON: its text and translation, an example sentence and
 * its translation, audio and image assets, references and a status.
 */
package app.dto

import app.translation.ExpressionStatus
import com.google.gson.annotations.SerializedName

data class ExpressionDto(
    @SerializedName("id") val id: Long,
    @SerializedName("expression") val expression: String?,
    @SerializedName("translated_expression") val translatedExpression: String?,
    @SerializedName("source") val exampleSentence: String?,
    @SerializedName("translated_source") val translatedExampleSentence: String?,
    @SerializedName("favourite") val isFavourite: Boolean,
    @SerializedName("audio") val audio: AssetDto,
    @SerializedName("short_audio") val shortAudio: AssetDto?,
    @SerializedName("image") val image: AssetDto,
    @SerializedName("expression_references") val expressionReferences: List<ExpressionReferenceDto>,
    @SerializedName("status") val status: ExpressionStatus,
    @SerializedName("sr_engine") val srModeCode: Int,
)
