/*
 * Shared stateless listener; returning true keeps the view's own onTouchEvent from running.
 */
package app.streak3

import android.view.MotionEvent
import android.view.View

/** Consumes every touch event. */
public object ConsumeTouchListener : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean = true
}
