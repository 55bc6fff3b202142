package adapters

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import java.util.WeakHashMap

/**
 * The text binding adapters that the binding classes call for their text views: plain text, text given as HTML,
 * and the change listener of a two-way bound text.
 */
object TextBindingAdapters {

    /** The watcher that [setTextAttrChanged] put on each view, so that a new listener replaces the old one. */
    private val textWatchers = WeakHashMap<TextView, TextWatcher>()

    /** Sets [text] on [view], unless the view already shows it (an edit keeps its cursor and selection). */
    @JvmStatic
    @BindingAdapter("android:text")
    fun setText(view: TextView, text: CharSequence?) {
        TextViewBindingAdapter.setText(view, text)
    }

    /** Shows [html] (HTML markup) on [view] as styled text; null clears the view. */
    @JvmStatic
    @BindingAdapter("htmlText")
    fun setHtmlText(view: TextView, html: String?) {
        view.text = html?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    }

    /** Calls [textAttrChanged] each time the text of [view] changes (the inverse side of a two-way text binding). */
    @JvmStatic
    @BindingAdapter("android:textAttrChanged")
    fun setTextAttrChanged(view: TextView, textAttrChanged: InverseBindingListener?) {
        val newWatcher = textAttrChanged?.let { listener ->
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    listener.onChange()
                }

                override fun afterTextChanged(s: Editable?) = Unit
            }
        }
        val oldWatcher = if (newWatcher != null) textWatchers.put(view, newWatcher) else textWatchers.remove(view)
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher)
        }
        if (newWatcher != null) {
            view.addTextChangedListener(newWatcher)
        }
    }
}
