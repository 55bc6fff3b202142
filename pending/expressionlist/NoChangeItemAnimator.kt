package expressionlist

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.h_2

class NoChangeItemAnimator : h_2() {
    override fun b(
        oldHolder: RecyclerView.D_2,
        newHolder: RecyclerView.D_2,
        preLayoutInfo: RecyclerView.l_2.c_2,
        postLayoutInfo: RecyclerView.l_2.c_2
    ): Boolean {

        // Both holders are finished right away, so no change animation runs for them.
        if (oldHolder.f == 0 && newHolder.f == 0) {
            j(oldHolder)
            j(newHolder)
            h(oldHolder)
            h(newHolder)
            return false
        }

        return super.b(oldHolder, newHolder, preLayoutInfo, postLayoutInfo)
    }
}
