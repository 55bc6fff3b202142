/*
 * Decides on each touch-down whether the touch lands on a clickable span, mapping the touch point
 * to a character offset through the TextView's layout.
 */
package app.chatbot

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

// Reports a touch on the text that does not hit one of its links (those handle the touch themselves).
class OutsideTouchListener(
    private val textView: TextView,
    private val onOutsideTouch: () -> Unit
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val layout = textView.layout
            val text = textView.text
            // If there is no layout yet, or the text is not Spanned, the touch counts as outside.
            val onLink = layout != null && text is Spanned && run {
                // Touch coordinates are relative to the view, so padding is subtracted and scroll
                // is added to get layout coordinates.
                val line = layout.getLineForVertical(event.y.toInt() - textView.totalPaddingTop + textView.scrollY)
                val offset = layout.getOffsetForHorizontal(line, event.x - textView.totalPaddingLeft + textView.scrollX)
                text.getSpans(offset, offset, ClickableSpan::class.java).isNotEmpty()
            }
            if (!onLink) onOutsideTouch()
        }
        // Returns false so the event is never consumed and the TextView's own link handling still
        // runs.
        return false
    }
}
