package app.chatbot

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.TaskRunnable
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ScrollOnInsertObserver(val recyclerView: RecyclerView, val fragment: ChatbotFragment) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        Handler(Looper.getMainLooper()).post(TaskRunnable(3, recyclerView, fragment))
    }
}
