/*
 * Top-level helpers drive a row of streak items. bindStreakItems fills a LinearLayout with one
 * inflated item per StreakItem, reusing the existing children when the count matches, and shows
 * either a connection line or a day label with icon for each item. When the group's command is
 * PLAY, flagged day icons either slide and fade in after a delay or shrink, swap image and grow
 * back, and both paths invoke a callback read from the layout's tag. applyResponsiveRatio and
 * setTextStateColors adjust a single view's constraint ratio and gradient background separately
 * from the binding.
 */
package app.streak.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.ui.binding.StreakItemBinding
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakConnectionItem
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakDayItem
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakItem
import app.streak.ui.AnimationMode
import app.streak.ui.DayAnimation
import app.streak.ui.ShownIn
import app.streak.ui.StreakGroup

/**
 * Runs a 300 ms shrink to half scale and half alpha. When it ends, the function sets the new
 * drawable, calls onComplete and starts a 500 ms overshooting grow back to full size. onComplete
 * therefore fires before the grow phase, about 300 ms after the call.
 */
fun animateImageSwap(view: ImageView, drawableRes: Int,  onComplete: (() -> Unit)?) {
    val scaleDown = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.5f)
    val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.5f)
    val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f)
    val shrinkAndFade = AnimatorSet().apply {
        playTogether(scaleDown, scaleDownY, fadeOut)
        duration = 300
    }

    val scaleUp = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f)
    val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f)
    val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f)
    val growAndAppear = AnimatorSet().apply {
        playTogether(scaleUp, scaleUpY, fadeIn)
        duration = 500
        interpolator = OvershootInterpolator()
    }

    // The image is swapped while the view is shrunk, then it grows back
    shrinkAndFade.addListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) {
            super.onAnimationEnd(animation)
            view.setImageDrawable(ContextCompat.getDrawable(view.context, drawableRes))
            onComplete?.invoke()
            growAndAppear.start()
        }
    })

    shrinkAndFade.start()
}
/**
 * Picks the phone or tablet ratio using a 600dp smallest-width threshold and writes it only when
 * it differs, so rebinding with the same value triggers no relayout. Views outside a
 * ConstraintLayout and null or blank ratios are left unchanged. For example, "16:9" on a phone
 * becomes "H,16:9", while "W,1:1" passes through as is.
 */
fun View.applyResponsiveRatio(ratioPhone: String?, ratioTablet: String?) {
    val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
    val isTablet = resources.configuration.smallestScreenWidthDp >= 600
    val ratio = (if (isTablet) ratioTablet else ratioPhone)?.trim() ?: ""
    if (ratio.isEmpty()) return
    // A ratio without an explicit side constrains the height
    val formatted = if (!ratio.contains(',')) "H,$ratio" else ratio
    if (params.dimensionRatio != formatted) {
        params.dimensionRatio = formatted
        layoutParams = params
        requestLayout()
    }
}
fun setTextStateColors(view: TextView, isCompleted: Boolean) {
    // mutate() keeps the color change from reaching other views that share this drawable's state.
    val background = view.background.mutate()
    // Expects a LayerDrawable whose layer 0 is a RotateDrawable wrapping the two-stop gradient and
    // whose layer 1 is the three-stop gradient; any other structure returns before the text color
    // or gradients change.
    val layerDrawable = background as? LayerDrawable ?: return
    val threeStopLayer = layerDrawable.getDrawable(1) as? GradientDrawable ?: return
    val twoStopRotate = layerDrawable.getDrawable(0) as? RotateDrawable ?: return
    val twoStopLayer = twoStopRotate.drawable as? GradientDrawable ?: return

    val textColorRes = if (isCompleted) 2131100490 else 2131100491
    val stop1Res = if (isCompleted) 2131100489 else 2131100486
    val stop2Res = if (isCompleted) 2131100487 else 2131100484
    val stop3Res = if (isCompleted) 2131100488 else 2131100485

    view.setTextColor(ContextCompat.getColor(view.context, textColorRes))
    val color1 = ContextCompat.getColor(view.context, stop1Res)
    val color2 = ContextCompat.getColor(view.context, stop2Res)
    val color3 = ContextCompat.getColor(view.context, stop3Res)
    threeStopLayer.colors = intArrayOf(color1, color2, color3)
    // As in ColorTransitionListener, the two-stop layer takes only the first and third colors.
    twoStopLayer.colors = intArrayOf(color1, color3)
}
/**
 * A null group clears the row. Children are rebuilt only when their count differs from the item
 * count, so a group of the same size updates the existing views in place; children without a
 * StreakItemBinding are skipped.
 */
fun LinearLayout.bindStreakItems(streakGroup: StreakGroup?) {
    if (streakGroup == null) {
        removeAllViews()
        return
    }

    val shouldPlayAnimation = streakGroup.lottieState?.command == AnimationMode.PLAY
    // A tag under R.id.tag_callback that is missing or not a function yields null, and the
    // animations then finish without notifying.
    val callback = getTag(R.id.tag_callback) as? (() -> Unit)

    val shouldRebuild = childCount != streakGroup.items.size
    if (shouldRebuild) {
        removeAllViews()
        streakGroup.items.forEach {
            val binding = StreakItemBinding.inflate(LayoutInflater.from(context), this, false)
            addView(binding.root)
        }
    }

    streakGroup.items.forEachIndexed { index, streakItem ->
        val itemView = getChildAt(index)

        DataBindingUtil.getBinding<StreakItemBinding>(itemView)?.let { binding ->
            val dayIcon = binding.dayIcon
            val dayLabel = binding.dayLabel
            val connection = binding.connection

            when (streakItem) {
                is StreakConnectionItem -> {
                    // Connection items hide the label and icon with INVISIBLE rather than GONE, so
                    // those views still take up space in the layout.
                    dayLabel.root.isInvisible = true
                    dayIcon.isInvisible = true

                    connection.connectionPosition = streakItem.connectionPosition
                    when (streakGroup.shownIn) {
                        ShownIn.LESSON_RESULT -> {
                            connection.lineColor = ContextCompat.getColor(context, 2131099878)
                            connection.lineDrawable = AppCompatResources.getDrawable(context, 2131232077)
                        }
                        ShownIn.STREAK_CALENDAR -> {
                            connection.lineColor = ContextCompat.getColor(context, 2131099699)
                            connection.lineDrawable = AppCompatResources.getDrawable(context, 2131232078)
                        }
                    }
                }

                is StreakDayItem -> {

                    dayLabel.nameText.text = streakItem.dayUiModel.name
                    dayIcon.setImageResource(streakItem.dayUiModel.iconState.iconRes)

                    // Day items hide the connection and restore the label and icon, because a
                    // reused child may have shown a connection on an earlier bind.
                    connection.root.isGone = true
                    dayLabel.root.isVisible = true
                    dayIcon.isVisible = true

                    if(shouldPlayAnimation) {
                        when(streakItem.dayUiModel.iconState.animation) {
                            DayAnimation.ANIMATE_TO_COMPLETED -> {
                                // The slide-in starts 150 ms later, posted on this layout, and the
                                // callback runs when its 500 ms animation ends.
                                postDelayed({ animateIn(dayIcon) { callback?.invoke() } }, 150)
                            }
                            DayAnimation.ANIMATE_TO_SAVED -> {
                                // Each animated day item invokes the callback separately, so the
                                // callback can run once per animated icon in the group.
                                animateImageSwap(dayIcon, 2131231832, callback)
                            }
                            DayAnimation.NONE -> Unit
                        }
                    }
                }
            }
        }
    }
}

/**
 * Places the view 200 px below its resting position at zero alpha, then animates both back
 * together over 500 ms with a strong overshoot. onComplete is called from onAnimationEnd.
 */
private fun animateIn(view: View, onComplete: () -> Unit) {
    view.visibility = View.VISIBLE
    view.alpha = 0f
    view.translationY = 200f

    val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
    val translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", 200f, 0f)

    AnimatorSet().apply {
        playTogether(alphaAnimator, translationYAnimator)
        duration = 500
        interpolator = OvershootInterpolator(2f)
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onComplete.invoke()
            }
        })
        start()
    }
}
