/*
 * Converts a parsed StreakDto into the EarnedStreak model. It turns the page URLs into flags,
 * trims each day, and unwraps both week connections.
 */
package app.dto

import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakDay

fun StreakDto.toEarnedStreak(): EarnedStreak {
    return EarnedStreak(
        currentStreak = currentStreak,
        subTitle = subTitle,
        description = description,
        currentWeekText = currentWeekText,
        hasPreviousPage = !previousPageUrl.isNullOrEmpty(),
        hasNextPage = !nextPageUrl.isNullOrEmpty(),
        days = days.map { day ->
            StreakDay(
                dayIndex = day.id,
                name = day.name,
                status = day.status,
                milestone = day.milestone
            )
        },
        nextWeekConnection = nextWeekConnection.status,
        previousWeekConnection = previousWeekConnection.status
    )
}
