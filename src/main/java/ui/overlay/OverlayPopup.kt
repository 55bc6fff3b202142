/*
 * Shows the overlay layout as a full-screen, focusable popup centred over the activity's content
 * view, and hides it again. Both show and dismiss check isShowing first, so repeated calls do
 * nothing.
 */
package ui.overlay

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import app.ui.binding.OverlayBinding

class OverlayPopup(activity: BaseActivity) {

    private val activity: FragmentActivity = activity

    private val overlayBinding: OverlayBinding =
        OverlayBinding.inflate(LayoutInflater.from(activity))
    /**
     * The final true makes the popup focusable, so it takes input focus from the activity while
     * shown.
     */
    private val overlayWindow = PopupWindow(
            overlayBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
    ).also {
        it.isClippingEnabled = false
    }

    fun dismiss() {
        if (overlayWindow.isShowing) {
            overlayWindow.dismiss()
        }
    }

    fun show() {
        // Showing is skipped while the activity is finishing, so no window is attached to an
        // activity that is going away.
        if (!overlayWindow.isShowing && !(activity).isFinishing) {
            val parentView = activity.findViewById<ViewGroup>(android.R.id.content)
            overlayWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0)
        }
    }
}
