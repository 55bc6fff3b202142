package linkspans

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/** Turns the links of a text into clickable spans that run an action instead of opening the URL. */
object LinkSpanHelper {

    /** Replaces [urlSpan] in [builder] by a span running [onClick]; [linkColor] (if given) colours the link. */
    fun makeLinkClickable(builder: SpannableStringBuilder, urlSpan: URLSpan, linkColor: Int?, onClick: () -> Unit) {
        val start = builder.getSpanStart(urlSpan)
        val end = builder.getSpanEnd(urlSpan)
        val flags = builder.getSpanFlags(urlSpan)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                linkColor?.let { ds.color = it }
            }
        }, start, end, flags)
        builder.removeSpan(urlSpan)
    }
}
