/*
 * Turns raw touches into TouchEvent down and up callbacks that carry the event time, with a cancel
 * reported as an up.
 */
package pronunciation

import android.view.MotionEvent
import android.view.View

internal class TouchEventListener(private val callback: (TouchEvent) -> Unit) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> callback(TouchEvent.ActionDownEvent(event.eventTime))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> callback(TouchEvent.ActionUpEvent(event.eventTime))
        }

        // Consuming every event keeps the following up or cancel coming to this listener.
        return true
    }
}
