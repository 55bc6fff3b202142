package text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import linkspans.LinkSpanHelper

/**
 * Shows [text] (HTML allowed) with its links and e-mail addresses in [linkColor]; clicking one calls [onLinkClicked]
 * with its URL (an e-mail address without "mailto:") instead of opening it.
 */
fun TextView.setLinkableText(text: String, @ColorRes linkColor: Int, onLinkClicked: (String) -> Unit) {
    val builder = SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
    val htmlLinks = builder.getSpans(0, builder.length, URLSpan::class.java).map { Triple(it, builder.getSpanStart(it), builder.getSpanEnd(it)) }
    Linkify.addLinks(builder, Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS) // removes the HTML's links: they are set again
    htmlLinks.forEach { (span, start, end) -> builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    val color = ContextCompat.getColor(context, linkColor)
    builder.getSpans(0, builder.length, URLSpan::class.java).forEach { span ->
        LinkSpanHelper.makeLinkClickable(builder, span, color) { onLinkClicked(span.url.removePrefix("mailto:")) }
    }
    setText(builder)
    movementMethod = LinkMovementMethod.getInstance()
}
