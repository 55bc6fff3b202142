/*
 * Implements ViewAnimator. Most methods load a tween resource from R.anim through
 * applyAnimationResource, or an animator resource from R.animator through applyAnimatorResource,
 * and start it on the target. scaleAndFadeIn builds its animations in code, and resetTranslationY
 * uses the view's property animator. Each call creates new animation objects, so calls share
 * nothing except the view.
 */
package animation

import android.animation.AnimatorInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import com.belriria.student.R

/**
 * Default implementation of [ViewAnimator].
 */
internal class DefaultViewAnimator: ViewAnimator
{
    // The listener may be null, as animateOutWithoutListener passes it, and then no events are
    // reported.
    private fun applyAnimationResource(view: View, listener: CallbackAnimationListener?, @AnimRes animationResource: Int)
    {
        val context = view.context
        val animation = AnimationUtils.loadAnimation(context, animationResource)
        animation.setAnimationListener(listener)
        view.startAnimation(animation)
    }

    // Camera distance is set before the animator starts so the first frame uses it. For example,
    // 8000 times a density of 2.0 gives 16000 pixels, which keeps the perspective of rotations
    // alike across screen densities.
    private fun applyAnimatorResource(view: View, listener: AnimatorCallbackListener, @AnimatorRes animatorResource: Int)
    {
        // camera distance scaled by the screen density
        view.cameraDistance = DEFAULT_CAMERA_DISTANCE * view.context.resources.displayMetrics.density

        val animator = AnimatorInflater.loadAnimator(view.context, animatorResource)
        // An inflated animator has no target, so it is set here. Adding the listener before start
        // ensures the start event is delivered.
        animator.setTarget(view)
        animator.addListener(listener)
        animator.start()
    }

    override fun animateViewIn(target: View, listener: CallbackAnimationListener)
    {
        applyAnimationResource(target, listener, R.anim.zoom_in_special)
    }

    override fun animateTextIn(target: TextView, listener: CallbackAnimationListener)
    {
        applyAnimationResource(target, listener, R.anim.rotate)
    }

    override fun animateInWithResource(target: View, listener: CallbackAnimationListener)
    {
        applyAnimationResource(target, listener, R.anim.zoom_out_special)
    }

    override fun animateInWithAnimator(target: View, listener: AnimatorCallbackListener)
    {
        applyAnimatorResource(target, listener, R.animator.flip_up)
    }

    override fun scaleAndFadeIn(target: View, listener: CallbackAnimationListener)
    {
        val scaleDuration = target.context.resources.getInteger(R.integer.duration_scale_expand_message).toLong()
        // Scales from 0 to full size about the centre, since the pivot is 0.5 of the view's own
        // width and height. The last control point's y of 1.5 pushes the curve above 1, so the
        // view briefly overshoots full size before settling.
        val scaleAnimation = ScaleAnimation(0F, 1F, 0F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F).apply {
            duration = scaleDuration
            interpolator = PathInterpolator(0.175F, 0.885F, 0.335F, 1.5F)
        }

        val alphaDuration = target.context.resources.getInteger(R.integer.anim_duration_short).toLong()
        val alphaAnimation = AlphaAnimation(0F, 1F).apply {
            duration = alphaDuration
            interpolator = LinearInterpolator()
        }

        // Passing false lets each child keep its own interpolator, so the scale overshoots while
        // alpha rises linearly. The listener hears events for the whole set, not for each child.
        with (AnimationSet(false))
        {
            setAnimationListener(listener)

            addAnimation(scaleAnimation)
            addAnimation(alphaAnimation)
            target.startAnimation(this)
        }
    }

    override fun cancelAnimation(target: View)
    {
        // Stops only tween animations started with startAnimation. Animators from
        // applyAnimatorResource and the property animation in resetTranslationY keep running.
        target.clearAnimation()
    }

    override fun animateOutWithAnimator(target: View, listener: AnimatorCallbackListener)
    {
        applyAnimatorResource(target, listener, R.animator.flip_down)
    }

    override fun animateOutWithoutListener(target: View)
    {
        applyAnimationResource(target, null, R.anim.zoom_out)
    }

    override fun animateGroupIn(target: ViewGroup, listener: CallbackAnimationListener)
    {
        applyAnimationResource(target, listener, R.anim.drop_in)
    }

    override fun animateFrameIn(target: FrameLayout, listener: CallbackAnimationListener)
    {
        applyAnimationResource(target, listener, R.anim.zoom_in)
    }

    override fun animateViewSlide(
        target: View,
        listener: CallbackAnimationListener,
    )
    {
        applyAnimationResource(target, listener, R.anim.push_down);
    }

    override fun animateGroupOut(target: ViewGroup, listener: CallbackAnimationListener)
    {
        applyAnimationResource(target, listener, R.anim.drop_out)
    }

    override fun animateViewOut(target: View, listener: CallbackAnimationListener)
    {
        applyAnimationResource(target, listener, com.belriria.student.R.anim.view_fade_out)
    }

    override fun animateTextOut(target: TextView, listener: CallbackAnimationListener)
    {
        applyAnimationResource(target, listener, R.anim.rotate_down)
    }

    override fun resetTranslationY(view: View)
    {
        val duration = view.resources.getInteger(R.integer.anim_duration_short).toLong()
        // Animates from the current translationY back to 0, with no listener attached.
        view.animate().translationY(0F).setDuration(duration).start()
    }

    private companion object
    {
        // Multiplied by the screen density in applyAnimatorResource before it is used.
        private const val DEFAULT_CAMERA_DISTANCE = 8000F
    }
}
