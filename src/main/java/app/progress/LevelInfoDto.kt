/*
 * Gson-mapped snapshot of one level: whether the next level is open, where to continue, the HUD
 * figures and a list of thematic progress entries. The three nested values are lateinit, so if any
 * of them is missing from the JSON, equals, hashCode and toString throw, because they read every
 * field.
 */
package app.progress

import app.thematics.ThematicProgressDto
import com.google.gson.annotations.SerializedName

class LevelInfoDto {

    @SerializedName("next_island_is_opened")
    var isNextLevelUnlocked: Boolean = false
        private set

    @SerializedName("continue_info")
    lateinit var continueInfoDto: ContinueInfoDto
        private set

    @SerializedName("island_hud")
    lateinit var islandHudDto: IslandHudDto
        private set

    /**
     * Compared as a list: equal only with the same size and pairwise-equal elements in the same
     * order, using ThematicProgressDto's own equals.
     */
    @SerializedName("thematics")
    lateinit var thematicsProgress: List<ThematicProgressDto>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelInfoDto) return false

        if (isNextLevelUnlocked != other.isNextLevelUnlocked) return false
        if (continueInfoDto != other.continueInfoDto) return false
        if (islandHudDto != other.islandHudDto) return false
        if (thematicsProgress != other.thematicsProgress) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the flag's Boolean hash (1231 or 1237) and then folds in the hashes of the
        // nested objects.
        var result = isNextLevelUnlocked.hashCode()
        result = 31 * result + continueInfoDto.hashCode()
        result = 31 * result + islandHudDto.hashCode()
        result = 31 * result + thematicsProgress.hashCode()
        return result
    }

    override fun toString(): String {
        return "LevelInfoDto(" +
                "isNextLevelUnlocked=$isNextLevelUnlocked, " +
                "continueInfoDto=$continueInfoDto, " +
                "islandHudDto=$islandHudDto, " +
                "thematicsProgress=$thematicsProgress" +
                ")"
    }
}
