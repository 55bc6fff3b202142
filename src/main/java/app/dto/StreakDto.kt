/*
 * Gson model of one week page of a streak, turned into EarnedStreak by toEarnedStreak in
 * StreakMapper.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class StreakDto(
    @SerializedName("current_streak")
    val currentStreak: Int,
    @SerializedName("subtitle")
    val subTitle: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("current_week_text")
    val currentWeekText: String?,
    @SerializedName("previous")
    val previousPageUrl: String?,
    @SerializedName("next")
    val nextPageUrl: String?,
    @SerializedName("next_week_connection")
    val nextWeekConnection: app.dto.StreakWeekConnectionDto,
    @SerializedName("prev_week_connection")
    val previousWeekConnection: app.dto.StreakWeekConnectionDto,
    @SerializedName("days")
    val days: List<StreakDayDto>
)
