package app.clipboard

import android.content.ClipData

/** Puts plain text on the system clipboard. */
class ClipboardManager(private val clipboard: android.content.ClipboardManager) {

    fun copyToClipboard(label: String, text: String) {
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
