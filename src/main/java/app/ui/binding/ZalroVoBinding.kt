/*
 * Binds the word-puzzle exercise layout. Two included layouts, the picture with its shimmer and
 * the solved-word view, get their own nested bindings, and two lists are exposed for the caller's
 * adapters. The view model and the shared view model are only stored; no binding step reads them.
 * Invalidation, binding passes, pending checks and the lifecycle owner are each passed on to both
 * nested bindings, so they stay in step with this one.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.lesson.action.LessonViewModel
import com.belriria.student.R
import zalrovo.ZalroVoContract

/**
 * Binding of layout zalro_vo, the word puzzle exercise: the picture (imageLayout), the solving field
 * (solvingFieldAnswers), the solved word that replaces it (placeholderForWord) and the letter choices (answers).
 * The view models are kept.
 */
class ZalroVoBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Bound in place on the included view, so the nested binding wraps views already in this
     * layout.
     */
    @JvmField
    val imageLayout: ImageWithShimmerBinding =
        DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, R.id.imageLayout), R.layout.image_with_shimmer)

    /**
     * Public so the caller can attach an adapter; this binding never touches it.
     */
    @JvmField
    val solvingFieldAnswers: RecyclerView = ViewCompat.requireViewById(root, R.id.solvingFieldAnswers)

    @JvmField
    val placeholderForWord: ZalroVoWordBinding =
        DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, R.id.placeholderForWord), R.layout.zalro_vo_word)

    @JvmField
    val answers: RecyclerView = ViewCompat.requireViewById(root, R.id.answers)

    private var mViewModel: ZalroVoContract? = null
    private var mSharedViewModel: LessonViewModel? = null

    // bit 1: viewModel, bit 2: sharedViewModel, bit 4: initial bind
    private var mDirtyFlags = -1L

    init {
        setContainedBinding(imageLayout)
        setContainedBinding(placeholderForWord)
        setRootTag(root)
        invalidateAll()
    }

    var viewModel: ZalroVoContract?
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

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * The 0 passed to the superclass leaves no observed slots, so no field change ever reaches
     * here.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        imageLayout.setLifecycleOwner(lifecycleOwner)
        placeholderForWord.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        // Only clears this binding's flags; the nested bindings then do their own work, first the
        // picture and then the word.
        synchronized(this) { mDirtyFlags = 0L }
        imageLayout.executePendingBindings()
        placeholderForWord.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        // Invalidating the children as well makes the next pass refresh their views too, not just
        // this binding's.
        imageLayout.invalidateAll()
        placeholderForWord.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // True while either nested binding still waits for a pass, so callers waiting on this
        // binding also wait for the nested ones.
        return imageLayout.hasPendingBindings() || placeholderForWord.hasPendingBindings()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ZalroVoBinding =
            DataBindingUtil.inflate(inflater, R.layout.zalro_vo, parent, attachToParent)
    }
}
