/*
 * Gson wrapper around a WeekConnection status, which toEarnedStreak unwraps.
 */
package app.dto

import app.streak.ui.WeekConnection
import com.google.gson.annotations.SerializedName

data class StreakWeekConnectionDto(
    @SerializedName("status")
    val status: WeekConnection
)
