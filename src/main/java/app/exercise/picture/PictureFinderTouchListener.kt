/*
 * A press on the overlay reports the touched point as a target and shows an indicator there.
 * Further presses are ignored until the indicator finishes.
 */
package app.exercise.picture

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderOverlay

class PictureFinderTouchListener(
    private val overlay: PictureFinderOverlay
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if(event.action == MotionEvent.ACTION_DOWN) {
            // Detaching first keeps a second press from selecting another target before the
            // indicator's callback reattaches this listener.
            overlay.setOnTouchListener(null)
            val touch = PointF(event.x, event.y)
            overlay.pictureFinderViewModel!!.onTargetSelected(overlay.toCoordinate(touch))
            overlay.touchIndicatorDrawable.showTouchIndicator(touch) {
                overlay.setOnTouchListener(this@PictureFinderTouchListener)
            }
        }
        // Returns true for every event, consumed or not.
        return true
    }
}
