/*
 * Skips the add animation for items of view type 1 and runs the default add animation for every
 * other type.
 */
package app.practice.expressions

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator

class ExpressionItemAnimator : DefaultItemAnimator() {
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // The animation is ended and reported finished at once, and returning false tells
        // RecyclerView nothing is pending for this holder.
        if (holder.itemViewType == 1) {
            endAnimation(holder)
            dispatchAnimationFinished(holder)
            return false
        } else {
            super.animateAdd(holder)
            return true
        }
    }
}
