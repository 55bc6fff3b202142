/*
 * Records in the fragment whether its content overflows the scroll container and by how much.
 */
package app.actions

import android.view.View
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment

// Measures once after layout whether the content is taller than its header area.
class MiniGrammarLayoutListener(val fragment: LessonItemContainerFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        val binding = fragment.currentBinding ?: return
        val headerHeight = binding.scrollContainer.measuredHeight
        val containerHeight = binding.content.measuredHeight
        fragment.isContainerCanBeScrolled = containerHeight > headerHeight
        // With content 800 tall and scroll container 500, scrolling is allowed with maxScrollY
        // 300; with content 300 it is not, and maxScrollY is -200.
        fragment.maxScrollY = containerHeight - headerHeight
    }
}
