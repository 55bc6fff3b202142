package app.dto

import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakDay

fun StreakDto.toEarnedStreak(): EarnedStreak {
    return EarnedStreak(
        streak = currentStreak,
        subTitle = subTitle,
        description = description,
        streakDates = currentWeekText,
        hasPrevious = !previousPageUrl.isNullOrEmpty(),
        hasNext = !nextPageUrl.isNullOrEmpty(),
        days = days.map { day ->
            StreakDay(
                id = day.id,
                name = day.name,
                status = day.status,
                milestone = day.milestone
            )
        },
        nextWeekConnection = nextWeekConnection.status,
        lastWeekConnection = previousWeekConnection.status
    )
}
