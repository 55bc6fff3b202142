package databinding

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/** The level ring animation and the level text in it, as [app.lesson.progress.AnimateChangesCoroutine] plays them. */
interface LevelRingViews {
    val ringLottieView: LottieAnimationView
    val levelTextView: TextView
}
