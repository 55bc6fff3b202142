/*
 * Extensions that show or hide a ConstraintLayout through ViewAnimator group animations and attach
 * an outside-touch listener to a TextView.
 */
package app.chatbot

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import animation.CallbackAnimationListener
import animation.ViewAnimator

/**
 * Made visible before animateGroupOut runs and again when the animation starts.
 */
internal fun ConstraintLayout.showLayout(animationRunner: ViewAnimator) {
    isVisible = true
    animationRunner.animateGroupOut(this, CallbackAnimationListener(onAnimationStart = { isVisible = true }))
}

/**
 * Stays visible while animateGroupIn runs and is hidden only when it ends.
 */
internal fun ConstraintLayout.hideLayout(animationRunner: ViewAnimator) {
    animationRunner.animateGroupIn(this, CallbackAnimationListener(onAnimationEnd = { isVisible = false }))
}

@SuppressLint("ClickableViewAccessibility")
fun TextView.setOutsideTouchListener(onOutsideTouch: () -> Unit) {
    setOnTouchListener(OutsideTouchListener(this, onOutsideTouch))
}
