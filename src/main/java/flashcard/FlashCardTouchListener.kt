package flashcard

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import animation.AnimatorCallbackListener
import app.chatbot.showLayout
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment

/**
 * Shows the card's translation notice while the card is held; releasing it dismisses it through the view model and
 * flips the card: its front (the expression) and its back (the expression with its translation) take turns.
 */
class FlashCardTouchListener(private val fragment: FlashCardFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> fragment.binding.machineTranslationContainer.showLayout(fragment.soundPlayer)
            MotionEvent.ACTION_UP -> {
                fragment.viewModel.onFlashCardDismissed()
                flip()
            }
            MotionEvent.ACTION_CANCEL -> fragment.viewModel.onFlashCardDismissed()
        }
        return true
    }

    private fun flip() {
        val card = fragment.binding.cardLayout
        val showBack = !card.backLayout.root.isVisible
        card.frontLayout.root.isVisible = !showBack
        card.backLayout.root.isVisible = showBack
        fragment.soundPlayer.animateInWithAnimator(if (showBack) card.backLayout.root else card.frontLayout.root, AnimatorCallbackListener(null))
    }
}
