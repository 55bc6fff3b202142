/*
 * Drives a view's visibility from a timer visibility StateFlow while the fragment is started,
 * ignoring UNINITIALIZED.
 */
package app.ui.view

import android.view.View
import animation.AnimationRunner
import app.flow.onFirstAndSkip
import app.timer.TimerVisibility
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNot

fun BaseFragment.subscribeToShowOverlayViews(stateFlow: StateFlow<TimerVisibility>, view: View, animationRunner: AnimationRunner) {
    launchWhenStarted {
        // The onFirstAndSkip block sets visibility instantly, VISIBLE for SHOW and GONE otherwise.
        // Values that reach collectLatest animate with a fab-like fade and scale, and a newer
        // value cancels an unfinished collect block.
        stateFlow.filterNot { it == TimerVisibility.UNINITIALIZED }.onFirstAndSkip {
            view.visibility = if (it == TimerVisibility.SHOW) View.VISIBLE else View.GONE
        }.collectLatest {
            if (it == TimerVisibility.SHOW) {
                animationRunner.fadeInAndScaleFabLike(view)
            } else {
                animationRunner.fadeOutAndScaleFabLike(view)
            }
        }
    }
}
