/*
 * Holds timer figures read through Gson: the available time, the end timestamp, and the countdown
 * until that end.
 */
package zenreria

import com.google.gson.annotations.SerializedName

data class ZenreRiaStatistics(

    @SerializedName("timer_available_time")
    val availableMillis: Long,

    @SerializedName("timer_end_date")
    val canLearnAgainAtMillis: Long,

    @SerializedName("timer_end_countdown")
    val millisUntilCanLearnAgain: Long
)
