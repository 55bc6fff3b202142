package pronunciation

import android.view.ViewTreeObserver
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment

class PronunciationLayoutListener(private val fragment: PronunciationFragment) :
        ViewTreeObserver.OnGlobalLayoutListener {

  // Runs once: pins the container's height to the measured height of the root view.
  override fun onGlobalLayout() {
    // Removed first so the height is pinned once, not on every later layout pass.
    fragment.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    val height = fragment.binding.root.measuredHeight
    with(fragment.binding.contentContainer) {
      // Equal min and max fix the container's height.
      minHeight = height
      maxHeight = height
    }
  }
}
