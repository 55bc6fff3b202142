package dashboard.practice.lessons

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator

class PracticeLessonsItemAnimator : DefaultItemAnimator() {

    /**
     * Returning false tells RecyclerView there is no pending animation to run for this holder.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // Holders of view type 4 are finished right away instead of being animated.
        if (holder.itemViewType == 4) {
            endAnimation(holder)
            dispatchAnimationFinished(holder)
            return false
        }
        // The result of super is ignored, so every other view type reports true.
        super.animateAdd(holder)
        return true
    }
}
