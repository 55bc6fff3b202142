/*
 * Gson-mapped star tally for the item with this id: the most stars available and how many are
 * collected.
 */
package progress.dto

import com.google.gson.annotations.SerializedName

data class ThematicsProgressDto(@SerializedName("id") var id: Long,
                                @SerializedName("max_star_count") var maxStarCount: Int,
                                @SerializedName("collected_star_count") var collectedStarCount: Int)
