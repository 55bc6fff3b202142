/*
 * Holds a day row's streak items and whether to animate them.
 */
package app.streak.ui

import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakItem

data class DayItemsUiState(
    val items: List<StreakItem>,
    val playAnimation: Boolean,
)
