/*
 * Gson-mapped progress for one level in a progression list: its id, stars collected against the
 * maximum, name details and availability. The raw name is read from JSON but kept private; it
 * still takes part in equals, hashCode and toString, so two entries with identical public fields
 * but different names are unequal.
 */
package app.progress

import app.dto.LevelNameDetailsDto
import com.google.gson.annotations.SerializedName

class LevelProgressionDto {

    /**
     * The JSON "id" is exposed as the level number.
     */
    @SerializedName("id")
    var level: Int = 0
        private set

    /**
     * No getter is exposed; only this class's equality, hash and text form read it.
     */
    @SerializedName("name")
    private var name: String = ""

    @SerializedName("current_stars")
    var collectedStars: Int = 0
        private set

    @SerializedName("max_stars")
    var maxStars: Int = 0
        private set

    @SerializedName("island_name_details")
    lateinit var levelNameDetails: LevelNameDetailsDto
        private set

    @SerializedName("available")
    var isAvailable: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelProgressionDto) return false

        if (level != other.level) return false
        if (name != other.name) return false
        if (collectedStars != other.collectedStars) return false
        if (maxStars != other.maxStars) return false
        if (levelNameDetails != other.levelNameDetails) return false
        if (isAvailable != other.isAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = level
        result = 31 * result + name.hashCode()
        result = 31 * result + collectedStars
        result = 31 * result + maxStars
        // Reading levelNameDetails here throws if the "island_name_details" key was absent, since
        // the field is lateinit.
        result = 31 * result + levelNameDetails.hashCode()
        result = 31 * result + isAvailable.hashCode()
        return result
    }

    override fun toString(): String {
        return "LevelProgressionDto(" +
                "level=$level, " +
                "name=$name, " +
                "collectedStars=$collectedStars, " +
                "maxStars=$maxStars, " +
                "levelNameDetails=$levelNameDetails, " +
                "isAvailable=$isAvailable" +
                ")"
    }
}
