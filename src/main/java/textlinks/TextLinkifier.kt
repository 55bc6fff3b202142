package textlinks

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import linkspec.LinkSpec

/** Shows a text in a [TextView] with some of its parts made clickable links. */
object TextLinkifier {

    /** Sets [text] on [textView], each occurrence of a [LinkSpec.text] in it becoming a link calling its [LinkSpec.onClick]. */
    fun linkify(textView: TextView, text: String, links: List<LinkSpec>) {
        val spannable = SpannableString(text)
        links.forEach { link ->
            var start = text.indexOf(link.text)
            while (link.text.isNotEmpty() && start >= 0) {
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) = link.onClick()
                    },
                    start,
                    start + link.text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = text.indexOf(link.text, start + link.text.length)
            }
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
