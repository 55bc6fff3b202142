package adapters

import android.view.View
import androidx.databinding.BindingAdapter

/** The visibility binding adapters that the binding classes call for their views. */
object ViewBindingAdapters {

    /** Shows [view] when [visible] is true; otherwise hides it without keeping its space. */
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows [view] when [shown] is true; otherwise hides it without keeping its space. */
    @JvmStatic
    @BindingAdapter("shown")
    fun setShown(view: View, shown: Boolean) {
        view.visibility = if (shown) View.VISIBLE else View.GONE
    }
}
