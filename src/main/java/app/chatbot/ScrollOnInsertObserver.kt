package app.chatbot

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ScrollOnInsertObserver(val recyclerView: RecyclerView, val fragment: ChatbotFragment) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Posting defers the scroll until after the insert is dispatched; the count check avoids
        // scrolling to -1 on an empty adapter.
        Handler(Looper.getMainLooper()).post {
            // scrolls the messages to the newest one (the shrinker had merged this into a shared runnable)
            recyclerView.adapter?.itemCount?.takeIf { it > 0 }?.let { recyclerView.smoothScrollToPosition(it - 1) }
        }
    }
}
