/*
 * Customizes RecyclerView item animation for the chatbot list. A change between two items that
 * both have view type 2 is finished at once with no animation, while other changes use the
 * default. Each added item plays the grow_in animation, loaded from the fragment's context, which
 * must be attached.
 */
package app.chatbot

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatItemAnimator(private val fragment: ChatbotFragment) : DefaultItemAnimator() {
    /**
     * View type that skips change animations; the old and new holders must both have it.
     */
    private val value = 2
    override fun animateChange(
            oldHolder: RecyclerView.ViewHolder,
            newHolder: RecyclerView.ViewHolder,
            preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
            postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {
        // Changes between two items of this view type are finished without animation
        if (oldHolder.itemViewType == value && newHolder.itemViewType == value) {
            dispatchAnimationFinished(oldHolder)
            dispatchAnimationFinished(newHolder)
            return true
        }

        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView
                .startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.grow_in))
        // The add is reported finished right away, so the RecyclerView does not wait for the view
        // animation; returning false means no runPendingAnimations call is requested.
        dispatchAnimationFinished(holder)
        return false
    }
}
