/*
 * Finds the picture finder's views directly in the inflated root and binds the included
 * image_with_shimmer layout as a child binding. The two view models are stored through their
 * properties, and each setter raises its own dirty bit and asks for a rebind. executeBindings
 * clears all bits and then runs the child's pending bindings, writing nothing to this layout's own
 * views.
 */
package binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.exercise.picture.PictureFinderViewModel
import app.lesson.action.LessonViewModel
import app.ui.binding.ImageWithShimmerBinding
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderOverlay

/**
 * Binding of layout fragment_picture_finder, the picture finder exercise: the label to find, the picture
 * (pictureContent) and the touch overlay drawn over it. The view models are kept.
 */
class PictureFinderBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * The root view must be a ConstraintLayout, or this cast throws.
     */
    @JvmField
    val rootLayout: ConstraintLayout = root as ConstraintLayout

    /**
     * requireViewById throws if the id is not in the root, so a layout without label,
     * pictureContent or overlay fails at construction.
     */
    @JvmField
    val label: TextView = ViewCompat.requireViewById(root, R.id.label)

    @JvmField
    val pictureContent: ImageWithShimmerBinding =
        DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, R.id.pictureContent), R.layout.image_with_shimmer)

    @JvmField
    val overlay: PictureFinderOverlay = ViewCompat.requireViewById(root, R.id.overlay)

    private var mViewModel: PictureFinderViewModel? = null
    private var mSharedViewModel: LessonViewModel? = null

    // bit 1: viewModel, bit 2: sharedViewModel, bit 4: initial bind
    private var mDirtyFlags = -1L

    /**
     * setContainedBinding comes before invalidateAll, which also invalidates pictureContent.
     */
    init {
        setContainedBinding(pictureContent)
        setRootTag(root)
        invalidateAll()
    }

    var viewModel: PictureFinderViewModel?
        get() = mViewModel
        set(value) {
            mViewModel = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    var sharedViewModel: LessonViewModel?
        get() = mSharedViewModel
        set(value) {
            mSharedViewModel = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            requestRebind()
        }

    /**
     * The view models are set through their properties, not by variable id, so every id returns
     * false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        pictureContent.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        pictureContent.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        pictureContent.invalidateAll()
        requestRebind()
    }

    /**
     * Pending if this binding has bits set or the picture's binding has work of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return pictureContent.hasPendingBindings()
    }
}
