/*
 * Drives a view's visibility from a timer visibility flow. UNINITIALIZED values are dropped, the
 * first real value sets visibility at once without animation, and later values run a
 * fade-and-scale in or out.
 */
package app.ui.view

import android.view.View
import animation.AnimationRunner
import app.flow.onFirstAndSkip
import app.timer.TimerVisibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNot

@Suppress("FunctionName")
suspend fun CoroutineScope.`showOverlayViews`(
    flow: StateFlow<TimerVisibility>,
    view: View,
    controller: AnimationRunner
) {
    flow
        .filterNot { it == TimerVisibility.UNINITIALIZED }
        .onFirstAndSkip {
            view.visibility = if (it == TimerVisibility.SHOW) View.VISIBLE else View.GONE
        }
        .collectLatest {
            if (it == TimerVisibility.SHOW) {
                controller.fadeInAndScaleFabLike(view)
            } else {
                controller.fadeOutAndScaleFabLike(view)
            }
        }
}
