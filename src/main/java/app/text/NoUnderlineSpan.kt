package app.text

import android.text.TextPaint
import android.text.style.CharacterStyle

/** Draws the text it covers (e.g. a link) without underline. */
class NoUnderlineSpan : CharacterStyle() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
