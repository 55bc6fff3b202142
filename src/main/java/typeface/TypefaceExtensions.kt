package typeface

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/** Sets the font resource [font] as this text view's typeface. */
fun TextView.applyTypeface(font: Int) {
    typeface = ResourcesCompat.getFont(context, font)
}
