package app.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import androidx.core.text.HtmlCompat

/** Turns the HTML texts of the server into styled text. */
object TextFormatter {

    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** Replaces [span] in [text] by a link of the same URL drawn in [color], underlined or not. */
    fun styleUrlSpan(text: SpannableStringBuilder, span: URLSpan, underline: Boolean, color: Int) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        val flags = text.getSpanFlags(span)
        text.removeSpan(span)
        text.setSpan(object : URLSpan(span.url) {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        }, start, end, flags)
    }
}
