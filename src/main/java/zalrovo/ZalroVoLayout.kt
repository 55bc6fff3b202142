/*
 * Builds a Flexbox layout manager for the exercise items and sizes one item binding, converting
 * the width and height it is given and fixing the text padding and size.
 */
package zalrovo

import android.content.Context
import android.util.TypedValue
import app.dispatch.toDimen
import app.ui.binding.ZalroVoItemBinding
import com.google.android.flexbox.FlexboxLayoutManager

fun createFlexboxLayoutManager(context: Context): FlexboxLayoutManager {
    return FlexboxLayoutManager(context).apply {
        // Flexbox layout options, set through the library's shrunk setters
        justifyContent = 2
        alignItems = 0
    }
}

fun ZalroVoItemBinding.applyItemLayout(width: Int, height: Int) {
    // The edited params are assigned back through the setter rather than only changed in place.
    root.layoutParams = root.layoutParams.apply {
        this.width = width.toDimen()
        this.height = height.toDimen()
    }
    textView.setPadding(0, 0, 0, 0)
    // Scaled-pixel units make the text follow the user's font scale setting.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
}
