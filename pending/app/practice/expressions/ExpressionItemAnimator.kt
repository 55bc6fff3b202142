package app.practice.expressions

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.h_2

class ExpressionItemAnimator : h_2() {
    override fun z(holder: RecyclerView.ViewHolder?): Boolean {
        if (holder != null && holder.f == 1) {
            j(holder)
            h(holder)
            return false
        } else {
            super.z(holder)
            return true
        }
    }
}
