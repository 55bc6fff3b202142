/*
 * Bridges a drop-down notification view model to a container view. While the fragment is started,
 * each emitted action shows or hides the container through the given animator.
 */
package app.ui.view

import androidx.constraintlayout.widget.ConstraintLayout
import animation.ViewAnimator
import app.chatbot.hideLayout
import app.chatbot.showLayout
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.flow.collectLatest
import dropdown.DropDownNotificationAction
import dropdown.DropDownNotificationViewModel

internal fun BaseFragment.subscribeToDropDownNotificationActions(
    viewModel: DropDownNotificationViewModel,
    notificationHudContainer: ConstraintLayout,
    animationRunner: ViewAnimator
) {
    launchWhenStarted {
        // collectLatest cancels handling of a previous action when a new one arrives, so the
        // latest show or hide wins.
        viewModel.observeActions().collectLatest { action ->
            when (action) {
                is DropDownNotificationAction.ShowDropDownNotification -> notificationHudContainer.showLayout(animationRunner)
                is DropDownNotificationAction.HideDropDownNotification -> notificationHudContainer.hideLayout(animationRunner)
            }
        }
    }
}
