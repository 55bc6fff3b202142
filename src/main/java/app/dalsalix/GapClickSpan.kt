/*
 * Click span tied to one Gap. A tap hands that gap to the builder's onClick, and the text is drawn
 * without an underline.
 */
package app.dalsalix

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class GapClickSpan(val builder: SpannableTextBuilder, val gap: Gap) : ClickableSpan() {

    override fun onClick(widget: View) {
        builder.onClick(gap)
    }

    override fun updateDrawState(drawState: TextPaint) {
        drawState.isUnderlineText = false
    }
}
