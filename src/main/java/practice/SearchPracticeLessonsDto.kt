/*
 * Holds one page of practice lesson search results, with total read from total_count beside this
 * page's lessons and nullable next and previous strings.
 */
package practice

import com.google.gson.annotations.SerializedName

data class SearchPracticeLessonsDto(
    @SerializedName("next")
    val next: String?,
    @SerializedName("previous")
    val previous: String?,
    @SerializedName("total_count")
    val total: Int,
    @SerializedName("lessons")
    val lessons: List<PracticeLevelContentDto>,
)
