package draganddrop

import android.view.MotionEvent
import android.view.View

/** Touch listener set on the solving field when its adapter is refreshed: lets the touches through to the items. */
class DragAndDropTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
