package app.di.dashboard

import com.robinhood.ticker.TickerView
import J.g_2

fun TickerView.applyTypeface(font: Int) {
    typeface = g_2.d(context, font)
}
