/*
 * Links one gap, keyed by gap_ref, to the ids of its answer options.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class GapDto(
    @SerializedName("gap_ref") val id: Long,
    @SerializedName("answer_option_ids") val answerIds: List<Long>
)
