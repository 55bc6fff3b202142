/*
 * Suppresses change animations when both the old and the new holder have view type 0, and
 * otherwise uses the default change animation. Returning false tells RecyclerView that nothing was
 * scheduled for this change.
 */
package expressionlist

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator

class NoChangeItemAnimator : DefaultItemAnimator() {
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {

        // Both holders are finished right away, so no change animation runs for them.
        if (oldHolder.itemViewType == 0 && newHolder.itemViewType == 0) {
            endAnimation(oldHolder)
            endAnimation(newHolder)
            // RecyclerView expects a finished dispatch for every holder handed to animateChange.
            // Without these calls those holders would not be released back to it.
            dispatchAnimationFinished(oldHolder)
            dispatchAnimationFinished(newHolder)
            return false
        }

        return super.animateChange(oldHolder, newHolder, preLayoutInfo, postLayoutInfo)
    }
}
