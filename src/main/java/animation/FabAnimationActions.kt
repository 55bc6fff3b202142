package animation

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import animation.SuspendedAnimationRunnerImpl.Companion.alphaAnimator
import animation.SuspendedAnimationRunnerImpl.Companion.scaleXAnimator
import animation.SuspendedAnimationRunnerImpl.Companion.scaleYAnimator
import com.belriria.student.R

/** At the start of a fade-out: drops the view's layout transition (the runner restores a fresh one afterwards). */
internal class LayoutTransitionRemover(private val view: View) : () -> Unit {
    override fun invoke() {
        (view as? ViewGroup)?.layoutTransition = null
    }
}

/** At the start of a fade-in: drops the view's layout transition and makes the view visible. */
internal class ShowViewCallback(private val view: View) : () -> Unit {
    override fun invoke() {
        (view as? ViewGroup)?.layoutTransition = null
        view.visibility = View.VISIBLE
    }
}

/** Plays the alpha and scale animators of [view] together, with [listener], over the integer resource [durationRes]. */
private fun playAlphaScale(
    view: View,
    listener: AnimatorListenerAdapter,
    from: Float,
    to: Float,
    scaleFrom: Float,
    scaleTo: Float,
    interpolator: android.animation.TimeInterpolator,
    durationRes: Int,
) {
    view.animate()?.cancel()
    val scaleX = scaleXAnimator(view, scaleFrom, scaleTo).also { it.interpolator = interpolator }
    val scaleY = scaleYAnimator(view, scaleFrom, scaleTo).also { it.interpolator = interpolator }
    AnimatorSet().apply {
        playTogether(alphaAnimator(view, from, to).also { it.interpolator = interpolator }, scaleX, scaleY)
        addListener(listener)
        duration = view.context.resources.getInteger(durationRes).toLong()
        start()
    }
}

/** Fades [view] in while scaling it up from 40%, like a floating action button appearing. */
internal class FadeInAndScaleAction(private val view: View) : (AnimatorListenerAdapter) -> Unit {
    override fun invoke(listener: AnimatorListenerAdapter) =
        playAlphaScale(view, listener, 0f, 1f, 0.4f, 1f, CustomPathInterpolator(), R.integer.duration_appear_scale)
}

/** Fades [view] out while scaling it down to 40%, like a floating action button disappearing. */
internal class FadeOutAndScaleAction(private val view: View) : (AnimatorListenerAdapter) -> Unit {
    override fun invoke(listener: AnimatorListenerAdapter) =
        playAlphaScale(view, listener, 1f, 0f, 1f, 0.4f, AccelerateInterpolator(), R.integer.duration_appear_scale)
}

/** Pops [view] in from nothing with an overshoot. */
internal class RevealViewAction(private val view: View) : (AnimatorListenerAdapter) -> Unit {
    override fun invoke(listener: AnimatorListenerAdapter) =
        playAlphaScale(view, listener, 0f, 1f, 0f, 1f, OvershootInterpolator(), R.integer.config_mediumAnimTime)
}

/** Shrinks and fades [view] out to nothing. */
internal class HideViewAction(private val view: View) : (AnimatorListenerAdapter) -> Unit {
    override fun invoke(listener: AnimatorListenerAdapter) =
        playAlphaScale(view, listener, 1f, 0f, 1f, 0f, AccelerateInterpolator(), R.integer.config_mediumAnimTime)
}

/** Slides a card into its place while fading it in. */
internal class CardRevealAction(private val view: View) : (AnimatorListenerAdapter) -> Unit {
    override fun invoke(listener: AnimatorListenerAdapter) {
        view.animate()
            .translationY(0f)
            .alpha(1f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(view.resources.getInteger(R.integer.duration_reveal).toLong())
            .setListener(listener)
            .start()
    }
}
