/*
 * Wraps the inflated image descriptor layout. It gives callers its layouts, the answers list and
 * the included image part, and keeps the exercise and lesson view models as variables. inflate
 * inflates R.layout.image_descriptor through DataBindingUtil, and the secondary constructor has
 * mapBindings fill six slots, placing the image binding in slot 2 inside contentLayout (slot 3).
 * The variable setters notify observers and schedule a rebind. Each rebind clears the flags and
 * runs the image binding's pending work. Lifecycle owner, invalidation and pending checks are
 * passed down to the image binding.
 */
package databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.lesson.action.LessonViewModel
import com.belriria.student.R
import app.dashboard.imagedescriptor.ImageDescriptorView as ImageDescriptorViewModel

/**
 * Binding of layout image_descriptor (ImageDescriptorFragment): in the screen-high [fullHeightLayout], the scrolling
 * [contentLayout] with the [image] part (instruction, image, audio player) and the [blackSpaceLayout] below it, and
 * the [answersLayout] with the list of the answers over its bottom; the exercise's and the lesson's view models are kept as its variables.
 */
class ImageDescriptorBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 1) {

    /**
     * All bits set at first so the binding counts as pending; invalidateAll then sets it to bit 1
     * only.
     */
    private var mDirtyFlags = -1L

    @JvmField
    val image: ImageDescriptorImageBinding = bindings[2] as ImageDescriptorImageBinding

    @JvmField
    val answersRecyclerView: RecyclerView = bindings[1] as RecyclerView

    @JvmField
    val fullHeightLayout: ConstraintLayout = bindings[0] as ConstraintLayout

    @JvmField
    val contentLayout: LinearLayout = bindings[3] as LinearLayout

    /**
     * Slot 4; callers reach it only as the root of blackSpaceLayout, and each getRoot call returns
     * this same view.
     */
    private val blackSpaceView: FrameLayout = bindings[4] as FrameLayout

    /** The space below the content, as a binding of its own (its [ViewBinding.getRoot]). */
    @JvmField
    val blackSpaceLayout: ViewBinding = ViewBinding { blackSpaceView }

    @JvmField
    val answersLayout: FrameLayout = bindings[5] as FrameLayout

    var exercise: ImageDescriptorViewModel<*>? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR_EXERCISE)
            requestRebind()
        }

    var viewModel: LessonViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds))

    init {
        // Makes the image part a contained binding, so a rebind it requests is scheduled through
        // this binding.
        setContainedBinding(image)
        // Clears the layout tag on the root that mapBindings read; setRootTag then marks the root
        // as belonging to this binding.
        fullHeightLayout.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR_EXERCISE -> exercise = value as ImageDescriptorViewModel<*>?
            BR_VIEW_MODEL -> viewModel = value as LessonViewModel?
            else -> return false
        }
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        image.lifecycleOwner = lifecycleOwner
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        // The included image binding is invalidated too, so one invalidateAll redraws the whole
        // exercise.
        image.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Reports work if either this binding or the image part has any, so executePendingBindings
        // here also covers the image.
        return image.hasPendingBindings()
    }

    override fun executeBindings() {
        // Clears the flags and then, in the same pass, runs any pending bindings of the image
        // part.
        synchronized(this) { mDirtyFlags = 0L }
        executeBindingsOn(image)
    }

    companion object {
        private const val BR_EXERCISE = 12
        private const val BR_VIEW_MODEL = 65

        /**
         * Six slots match the size passed to mapBindings; the include of
         * R.layout.image_descriptor_image sits in slot 3 (contentLayout), and its binding goes to
         * slot 2.
         */
        private val sIncludes = IncludedLayouts(6).apply {
            setIncludes(3, arrayOf("image_descriptor_image"), intArrayOf(2), intArrayOf(R.layout.image_descriptor_image))
        }

        /**
         * Only slots 1 and 3 are found by id; slot 0 is the root, and the constructor casts the
         * other slots to the types it expects.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.answersRecyclerView, 1)
            put(R.id.contentLayout, 3)
        }

        /**
         * Inflates R.layout.image_descriptor through DataBindingUtil; parent, when given, supplies
         * the layout params, and the view is added to it only if attachToParent is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageDescriptorBinding =
            DataBindingUtil.inflate(inflater, R.layout.image_descriptor, parent, attachToParent)
    }
}
