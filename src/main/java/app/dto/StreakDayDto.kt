/*
 * Gson model of one day in a streak week, listed in StreakDto.days. toEarnedStreak keeps only id,
 * name, status and milestone.
 */
package app.dto

import app.streak.ui.StreakStatus
import com.google.gson.annotations.SerializedName

data class StreakDayDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("status")
    val status: StreakStatus,
    @SerializedName("date")
    val date: String,
    @SerializedName("possible_streak_day")
    val possibleStreakDay: Int?,
    @SerializedName("milestone_translation_key")
    val milestoneTranslationKey: String?,
    @SerializedName("milestone")
    val milestone: String?
)
