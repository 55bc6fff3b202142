package app.calendar

import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment
import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment.Companion.centerHorizontally

/** Centers the streak calendar's days horizontally on the next animation frame. */
class CenterCalendarRunnable(
    private val fragment: StreakCalendarFragment,
    private val recyclerView: RecyclerView
) : Runnable {

    override fun run() {
        fragment.centerHorizontally(recyclerView)
    }
}
