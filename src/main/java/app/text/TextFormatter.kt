package app.text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns the HTML texts of the server into styled text. */
object TextFormatter {

    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
