/*
 * Wraps the level info sent under "current_island_info"; equals, hashCode and toString all
 * delegate to that one nested LevelInfoDto.
 */
package app.progress

import com.google.gson.annotations.SerializedName

class CurrentLevelInfoDto {

    /**
     * Because it is lateinit, a missing key leaves it unset, and reading it, including through
     * equals, hashCode or toString, throws UninitializedPropertyAccessException.
     */
    @SerializedName("current_island_info")
    lateinit var currentLevelInfoDto: LevelInfoDto
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrentLevelInfoDto) return false

        if (currentLevelInfoDto != other.currentLevelInfoDto) return false

        return true
    }

    override fun hashCode(): Int {
        return currentLevelInfoDto.hashCode()
    }

    override fun toString(): String {
        return "CurrentLevelInfoDto(" +
                "currentLevelInfoDto=$currentLevelInfoDto" +
                ")"
    }
}
