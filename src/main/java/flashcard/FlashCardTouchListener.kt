package flashcard

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.chatbot.showLayout
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment

/** Shows the card's translation notice while the card is held; releasing it dismisses it through the view model. */
class FlashCardTouchListener(private val fragment: FlashCardFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> fragment.binding.machineTranslationContainer.showLayout(fragment.soundPlayer)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fragment.viewModel.onFlashCardDismissed()
        }
        return true
    }
}
