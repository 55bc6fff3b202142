/*
 * Gson-mapped learning statistics (stars, perfect lessons, streaks, minutes in the app) with value
 * equality over all five counts. The toLearningResults extension turns a parsed instance into the
 * LearningResults model, passing the counts through in order and splitting the minute total into
 * whole hours and leftover minutes, so 135 minutes become 2 hours and 15 minutes.
 */
package app.progress

import app.learning.progress.LearningResults
import com.google.gson.annotations.SerializedName

class LearningResultsDto {

    @SerializedName("collected_stars")
    var collectedStars: Int = 0
        private set

    @SerializedName("perfect_lessons_count")
    var perfectlySolvedLessons: Int = 0
        private set

    @SerializedName("current_streak_count")
    var currentStreak: Int = 0
        private set

    @SerializedName("longest_streak_count")
    var longestStreak: Int = 0
        private set

    /**
     * This is a total in minutes; it is split into hours and minutes only in toLearningResults
     * below.
     */
    @SerializedName("time_in_app_count")
    var minutesSpentInApp: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LearningResultsDto) return false

        if (collectedStars != other.collectedStars) return false
        if (perfectlySolvedLessons != other.perfectlySolvedLessons) return false
        if (currentStreak != other.currentStreak) return false
        if (longestStreak != other.longestStreak) return false
        if (minutesSpentInApp != other.minutesSpentInApp) return false

        return true
    }

    /**
     * Each count is folded in as 31*result + next; for example, 10 stars and 2 perfect lessons
     * give 312 before the streaks are added.
     */
    override fun hashCode(): Int {
        var result = collectedStars
        result = 31 * result + perfectlySolvedLessons
        result = 31 * result + currentStreak
        result = 31 * result + longestStreak
        result = 31 * result + minutesSpentInApp
        return result
    }

    override fun toString(): String {
        return "LearningResultsDto(" +
                "collectedStars=$collectedStars, " +
                "perfectlySolvedLessons=$perfectlySolvedLessons, " +
                "currentStreak=$currentStreak, " +
                "longestStreak=$longestStreak, " +
                "minutesSpentInApp=$minutesSpentInApp" +
                ")"
    }
}

/** The results as the app shows them: the time in the app split into hours and minutes. */
fun LearningResultsDto.toLearningResults() = LearningResults(
    collectedStars, perfectlySolvedLessons, currentStreak, longestStreak, minutesSpentInApp / 60, minutesSpentInApp % 60,
)
