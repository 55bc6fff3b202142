/*
 * Requests the streak history for the given number of days and converts the DTO with
 * toEarnedStreak. It emits the resulting EarnedStreak once.
 */
package app.user.repository

import app.dto.toEarnedStreak
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import kotlinx.coroutines.flow.FlowCollector

internal class StreakHistoryLambda(
  private val repository: UserRepositoryImpl,
  private val days: Int,
) : suspend (FlowCollector<EarnedStreak>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<EarnedStreak>) {
    // days goes to the API unchanged, and no range check is made here.
    val streakHistoryDto = repository.userApi.getStreakHistory(days)
    val earnedStreak = streakHistoryDto.toEarnedStreak()
    collector.emit(earnedStreak)
  }
}
