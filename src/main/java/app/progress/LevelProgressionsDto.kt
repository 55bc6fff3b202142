/*
 * Gson wrapper for the "island_progressions" array; equality and hash come from the list, so both
 * order and each element's equals matter.
 */
package app.progress

import com.google.gson.annotations.SerializedName

class LevelProgressionsDto {

    /**
     * Because it is lateinit, a missing key leaves it unset, and any read, even from toString,
     * throws.
     */
    @SerializedName("island_progressions")
    lateinit var progressions: List<LevelProgressionDto>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelProgressionsDto) return false

        if (progressions != other.progressions) return false

        return true
    }

    override fun hashCode(): Int {
        return progressions.hashCode()
    }

    override fun toString(): String {
        return "LevelProgressionsDto(" +
                "progressions=$progressions" +
                ")"
    }
}
