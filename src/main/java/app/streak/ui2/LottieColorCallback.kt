package app.streak.ui2

import android.graphics.ColorFilter
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.value.LottieValueCallback

/** Tints every layer of a Lottie animation with one color (the value of the COLOR_FILTER property). */
class LottieColorCallback(color: Int) : LottieValueCallback<ColorFilter>(SimpleColorFilter(color))
