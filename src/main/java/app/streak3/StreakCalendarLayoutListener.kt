/*
 * Finishes setting up the streak calendar list once it has been laid out: it centers the list
 * horizontally straight away, schedules a second centering step, then stops the user from
 * scrolling it.
 */
package app.streak3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CenterCalendarRunnable
import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment.Companion.centerHorizontally
import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment

/** Runs once after the next layout, then locks the calendar against touches and flings. */
public class StreakCalendarLayoutListener(
    val fragment: StreakCalendarFragment,
    val recyclerView: RecyclerView
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes it one-shot, so later layouts neither re-center nor re-lock
        // the list.
        view.removeOnLayoutChangeListener(this)

        fragment.centerHorizontally(recyclerView)

        // Posts CenterCalendarRunnable to run on the next animation frame, after this layout pass
        // has finished.
        recyclerView.postOnAnimation(
            CenterCalendarRunnable(fragment, recyclerView)
        )

        // Both listeners are installed only after centering, so the centered position cannot be
        // scrolled away.
        recyclerView.setOnTouchListener(ConsumeTouchListener)
        recyclerView.setOnFlingListener(AlwaysFlingListener())
    }
}
