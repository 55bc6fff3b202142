/*
 * Defers calendar setup for each streak group list by arming a layout listener on the calendar
 * RecyclerView, so it runs once the list has been laid out.
 */
package app.streak3

import androidx.recyclerview.widget.RecyclerView
import app.streak.ui.StreakGroup
import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment
import kotlinx.coroutines.flow.FlowCollector

public class StreakGroupsCollector(
    private val fragment: StreakCalendarFragment
) : FlowCollector<List<StreakGroup>> {

    override suspend fun emit(value: List<StreakGroup>) {
        // Empty lists arm nothing, so the calendar is not set up before it has content.
        if (value.isNotEmpty()) {
            val recyclerView: RecyclerView = fragment.currentBinding.run {
                streakRecyclerView
            }

            // Each non-empty emission adds its own listener, which removes itself after its first
            // layout call.
            recyclerView.addOnLayoutChangeListener(
                StreakCalendarLayoutListener(fragment, recyclerView)
            )
        }
    }
}
