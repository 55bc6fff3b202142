/*
 * Drives the level ring Lottie view through a suspending sequence and reports its stages through
 * the supplied callbacks. When animated is false, the ring plays once from minProgress to
 * maxProgress at speed 1.2, and then onEnd runs. Otherwise the ring plays from minProgress to full
 * at triple speed. The level text and the ring are then swapped out together, the ring is reset to
 * zero, and both are brought back in parallel. onStart, onFinish and onEnd are called in that
 * order.
 */
package app.lesson.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import animation.AnimationRunner
import animation.playAndAwait
import databinding.FragmentUserProgressSummaryBinding
import databinding.LevelRingViews

class AnimateChangesCoroutine(
    private val binding: LevelRingViews,

    private val minProgress: Float,
    private val animated: Boolean,

    private val animator: AnimationRunner,
    private val onStart: () -> Unit,
    private val onFinish: () -> Unit,
    private val maxProgress: Float,
    private val onEnd: () -> Unit,

) {
    
    suspend fun animate(scope: CoroutineScope) {
        binding.ringLottieView.apply {
            // The lower bound and the current progress are both set first, so either branch starts
            // playback at minProgress rather than wherever the view last stopped.
            setMinProgress(this@AnimateChangesCoroutine.minProgress)
            progress = this@AnimateChangesCoroutine.minProgress

        }

        if (!animated) {
            binding.ringLottieView.apply {
                speed = 1.2f
                setMaxProgress(this@AnimateChangesCoroutine.maxProgress)
                playAnimation()
            }
            binding.ringLottieView.playAndAwait()
            onEnd()
            return
        }

        binding.ringLottieView.apply {
            speed = RING_ANIMATION_SPEED
            setMaxProgress(RING_ANIMATION_MAX_PROGRESS)
            playAnimation()
        }

        binding.ringLottieView.playAndAwait()

        // This is launched into the scope so that hiding the text runs alongside the ring
        // fade-out, which this function itself waits for.
        scope.launch {
            animator.hideView(binding.levelTextView)
            binding.levelTextView.alpha = 0f
        }

        animator.fadeOut(binding.ringLottieView)

        binding.ringLottieView.apply {
            alpha = 0f
            setMinProgress(0f)
            progress = RING_ANIMATION_MIN_PROGRESS
        }
        onStart()
        scope.launch {
            animator.fadeIn(binding.ringLottieView)
            binding.ringLottieView.alpha = 1f
        }

        animator.revealView(binding.levelTextView)
        binding.levelTextView.alpha = 1f
        onFinish()

        onEnd()
    }


    private companion object {
        const val RING_ANIMATION_SPEED = 3f
        const val RING_ANIMATION_MAX_PROGRESS = 1f
        const val RING_ANIMATION_MIN_PROGRESS = 0f
    }
}
