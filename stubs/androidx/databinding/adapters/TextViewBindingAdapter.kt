// Stands in for androidx.databinding.adapters.TextViewBindingAdapter of the androidx.databinding runtime
// (androidx.databinding:databinding-adapters), which no registry serves. Only setText, which the bindings call.
package androidx.databinding.adapters

import android.text.Spanned
import android.widget.TextView

object TextViewBindingAdapter {
    /** Sets text unless the view already shows it (so that the cursor and selection of an edit stay). */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        val oldText: CharSequence = view.text
        if (text === oldText || (text == null && oldText.isEmpty())) return
        if (text is Spanned) {
            if (text == oldText) return
        } else if (!haveContentsChanged(text, oldText)) {
            return
        }
        view.text = text
    }

    private fun haveContentsChanged(str1: CharSequence?, str2: CharSequence?): Boolean {
        if ((str1 == null) != (str2 == null)) return true
        if (str1 == null) return false
        return str1.toString() != str2.toString()
    }
}
