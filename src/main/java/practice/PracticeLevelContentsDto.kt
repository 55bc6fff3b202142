/*
 * Wraps the list_items array of practice level entries from one response.
 */
package practice

import com.google.gson.annotations.SerializedName

data class PracticeLevelContentsDto(
    @SerializedName("list_items")
    val items: List<PracticeLevelContentDto>,
)
