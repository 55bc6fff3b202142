package app.streak.ui

import com.google.gson.annotations.SerializedName

/**
 * How the shown streak week connects to the previous/next week, as the server sends it in
 * `StreakWeekConnectionDto.status` (same values as the matching [StreakStatus] entries).
 */
enum class WeekConnection {
    @SerializedName(value = "empty", alternate = ["EMPTY"]) EMPTY,
    @SerializedName(value = "earned_active", alternate = ["EARNED_ACTIVE"]) EARNED_ACTIVE,
    @SerializedName(value = "earned_inactive", alternate = ["EARNED_INACTIVE"]) EARNED_INACTIVE,
}
