package dashboard.practice.lessons

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.h_2

class PracticeLessonsItemAnimator : h_2() {

    override fun z(holder: RecyclerView.D_2?): Boolean {
        // Holders of view type 4 are finished right away instead of being animated.
        if (holder != null && holder.f == 4) {
            j(holder)
            h(holder)
            return false
        }
        super.z(holder)
        return true
    }
}
