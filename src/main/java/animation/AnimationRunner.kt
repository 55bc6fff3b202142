/*
 * Declares suspending animations for single views, cards and groups of views. In
 * SuspendedAnimationRunnerImpl, each call suspends the caller until its animator reports the end.
 */
package animation

import android.view.View
import com.google.android.material.card.MaterialCardView

interface AnimationRunner
{
    suspend fun fadeIn(view: View)
    suspend fun fadeInAndScaleFabLike(view: View)
    suspend fun fadeOut(view: View)
    suspend fun fadeOutAndScaleFabLike(view: View)
    suspend fun animateAlphaScaleViews(
        views: Array<out View>,
        alpha: Float,
        scale: Float,
        time: Int
    )
    suspend fun animateCard(view: MaterialCardView)
    suspend fun hideView(view: View)
    suspend fun revealView(view: View)
}
