/*
 * Forwards a tap on a speed list row to the fragment's view model as a selection of the option
 * bound to that row.
 */
package app.conversation.speed

import android.view.View
import app.ui.binding.ConversationSpeedItemBinding
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment

class SpeedButtonClickListener(
    private val fragment: ConversationSpeedFragment,
    val holder: ConversationSpeedItemBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment){
            // Throws if the row's binding has no speedOption set.
            viewModel.selectSpeed(speedOption = holder.speedOption!!)
        }
    }
}
