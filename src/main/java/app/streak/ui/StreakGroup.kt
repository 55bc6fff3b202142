/*
 * Groups streak items by GroupType and ShownIn. Each instance gets a random UUID id unless one is
 * passed in.
 */
package app.streak.ui

import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakItem
import app.model.StringIdentified
import java.util.UUID

data class StreakGroup(
    override val id: String = UUID.randomUUID().toString(),
    val type: GroupType,
    val items: List<StreakItem>,
    val lottieState: LottieUiState?,
    val shownIn: ShownIn
): StringIdentified
