package stickyavatar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of the chatbot's message list: shows the sticky avatar views while the list is scrolled away
 * from its first message (the avatar of the first message is out of sight), hides them otherwise.
 */
class ChatbotEventLogger : RecyclerView.OnScrollListener() {
    private var views: List<View> = emptyList()
    private var recyclerView: RecyclerView? = null

    fun setViews(views: List<View>) {
        this.views = views
    }

    fun clearViews() {
        views = emptyList()
        recyclerView = null
    }

    fun update() {
        recyclerView?.let { views.forEach { view -> view.visibility = if (it.canScrollVertically(-1)) View.VISIBLE else View.GONE } }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        this.recyclerView = recyclerView
        update()
    }
}
