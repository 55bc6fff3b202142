/*
 * Handles calendar actions collected from a flow by navigating: Close pops the fragment's back
 * stack.
 */
package app.streak3

import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment
import kotlinx.coroutines.flow.FlowCollector

public class CloseActionCollector(
    private val fragment: StreakCalendarFragment
) : FlowCollector<StreakCalendarAction> {

    override suspend fun emit(value: StreakCalendarAction) {
        when (value) {
            // Close is the only subtype, so this when is exhaustive; a new subtype needs a branch
            // here.
            StreakCalendarAction.Close -> fragment
                .findNavController()
                .popBackStack()
        }
    }
}
