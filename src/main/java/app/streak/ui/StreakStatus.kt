package app.streak.ui

import com.google.gson.annotations.SerializedName

/**
 * The status of a day in the streak calendar, as the server sends it in `StreakDayDto.status`.
 * ACTIVE days belong to the current streak, INACTIVE ones to a streak that has ended. The two
 * ANIMATE_TO states are the app's own: a day that is being animated into earned or saved.
 */
enum class StreakStatus {
    @SerializedName(value = "empty", alternate = ["EMPTY"]) EMPTY,
    @SerializedName(value = "earned_active", alternate = ["EARNED_ACTIVE"]) EARNED_ACTIVE,
    @SerializedName(value = "saved_active", alternate = ["SAVED_ACTIVE"]) SAVED_ACTIVE,
    @SerializedName(value = "earned_inactive", alternate = ["EARNED_INACTIVE"]) EARNED_INACTIVE,
    @SerializedName(value = "saved_inactive", alternate = ["SAVED_INACTIVE"]) SAVED_INACTIVE,
    @SerializedName(value = "missed", alternate = ["MISSED"]) MISSED,
    ANIMATE_TO_EARNED,
    ANIMATE_TO_SAVED,
}
