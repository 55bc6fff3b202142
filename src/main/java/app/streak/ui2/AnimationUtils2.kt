/*
 * Fades and slides a view at the same time to a target alpha and vertical offset over one
 * duration, using two property animators run in parallel by an AnimatorSet. An end listener then
 * writes both targets onto the view and makes it visible.
 */
package app.streak.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object AnimationUtils2 {
    fun animateAlphaAndTranslation(
        view: View,
        alpha: Float,
        translationY: Float,
        duration: Long,
    ) {
        val alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, alpha)
        val transactionAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translationY)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(alphaAnimator, transactionAnimator)
        animatorSet.addListener(
            object : AnimatorListenerAdapter() {
                // This runs when the set finishes, which also happens after a cancel. Reapplying
                // the targets pins the final state. Visibility is set only here, so a hidden view
                // stays hidden while it animates.
                override fun onAnimationEnd(anim: Animator) {
                    view.apply {
                        this.alpha = alpha
                        visibility = View.VISIBLE
                        this.translationY = translationY
                    }
                }
            },
        )
        animatorSet.duration = duration
        animatorSet.start()
    }
}
