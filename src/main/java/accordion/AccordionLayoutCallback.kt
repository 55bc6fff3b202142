package accordion

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotGoal
import recyclerview.binding.AbstractBindingViewHolder

/**
 * Creates the view holders of an accordion list for its RecyclerAdapter (the view types come from
 * callbacks.AccordionBindingCallback); [kind] selects the list (1: the chatbot lesson's accordion: its goals, view type 0).
 */
class AccordionLayoutCallback(private val kind: Int) : (ViewGroup, Int) -> RecyclerView.ViewHolder {

    override fun invoke(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        kind == 1 && viewType == 0 ->
            GoalViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chatbot_goal, parent, false))
        else -> throw IllegalArgumentException("Unknown accordion list kind $kind / view type $viewType")
    }

    /** A goal of the conversation: its name, checked once reached. */
    private class GoalViewHolder(itemView: android.view.View) : AbstractBindingViewHolder<ChatbotGoal>(itemView) {
        override fun bind(item: ChatbotGoal) {
            itemView.findViewById<TextView>(R.id.title)!!.text = item.name
            itemView.findViewById<ImageView>(R.id.icon)!!.setImageResource(
                if (item.isReached) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked
            )
        }
    }
}
