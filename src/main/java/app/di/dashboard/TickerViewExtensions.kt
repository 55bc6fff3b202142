/*
 * Sets a TickerView's typeface from a font resource id, loading the font through the view's own
 * context.
 */
package app.di.dashboard

import com.robinhood.ticker.TickerView
import androidx.core.content.res.ResourcesCompat

fun TickerView.applyTypeface(font: Int) {
    typeface = ResourcesCompat.getFont(context, font)
}
