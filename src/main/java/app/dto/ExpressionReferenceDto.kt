/*
 * Pairs a reference string with the text from referenced_expression_source, which is exposed as
 * translation.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ExpressionReferenceDto(
    @SerializedName("reference") val expression: String,
    @SerializedName("referenced_expression_source") val translation: String
)
