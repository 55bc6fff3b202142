package widgetstate

import java.time.ZonedDateTime

/** The streak widget's content: [status] and streak [count], valid until [endTime] (the next streak day). */
data class StreakWidgetState(
    val status: StreakWidgetStatus,
    val count: Int,
    val maxCount: Int,
    val lastUpdated: ZonedDateTime,
    val endTime: ZonedDateTime = lastUpdated,
)
