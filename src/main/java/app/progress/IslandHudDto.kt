/*
 * Gson-mapped heads-up display figures for one level: star totals, the current streak, the level
 * number and its display name. Value equality compares all five fields, and the hash combines them
 * in declaration order.
 */
package app.progress

import com.google.gson.annotations.SerializedName

class IslandHudDto {

    @SerializedName("max_star_count")
    var maxStarCount: Int = 0
        private set

    @SerializedName("collected_star_count")
    var collectedStarCount: Int = 0
        private set

    @SerializedName("current_streak_count")
    var currentStreakCount: Int = 0
        private set

    @SerializedName("level")
    var level: Int = 0
        private set

    /**
     * Defaults to the empty string rather than null, so equals and hashCode can use it directly
     * when the key is missing.
     */
    @SerializedName("display_island_name")
    var levelDisplayName: String = ""
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IslandHudDto) return false

        if (maxStarCount != other.maxStarCount) return false
        if (collectedStarCount != other.collectedStarCount) return false
        if (currentStreakCount != other.currentStreakCount) return false
        if (level != other.level) return false
        if (levelDisplayName != other.levelDisplayName) return false

        return true
    }

    /**
     * Uses a 31-multiplier fold: for max 3, collected 2, streak 1 and level 4 the running value
     * goes 3, 95, 2946, 91330, then 31*91330 plus the name's hash; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = maxStarCount
        result = 31 * result + collectedStarCount
        result = 31 * result + currentStreakCount
        result = 31 * result + level
        result = 31 * result + levelDisplayName.hashCode()
        return result
    }

    override fun toString(): String {
        return "IslandHudDto(" +
                "maxStarCount=$maxStarCount, " +
                "collectedStarCount=$collectedStarCount, " +
                "currentStreakCount=$currentStreakCount, " +
                "level=$level, " +
                "levelDisplayName=$levelDisplayName" +
                ")"
    }
}
