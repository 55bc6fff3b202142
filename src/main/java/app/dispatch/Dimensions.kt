package app.dispatch

import android.content.res.Resources
import kotlin.math.roundToInt

/** This many dp in pixels, with the density of the device's display. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** Same as [dp]: this dimension in dp, as pixels. */
fun Int.toDimen(): Int = dp
