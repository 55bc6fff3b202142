/*
 * Binds the progress card and exposes its animation view so the owning fragment can set the
 * progress directly. It has no variables, so setVariable rejects every id and executeBindings only
 * clears the dirty flag.
 */
package app.ui.binding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.airbnb.lottie.LottieAnimationView
import com.belriria.student.R

/**
 * Binding of layout practice_progress_layout, included in fragment_practice_expressions as progressLayout: the
 * progress animation, whose progress the fragment sets.
 */
class PracticeProgressLayoutBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val progressAnimation: LottieAnimationView = ViewCompat.requireViewById(root, R.id.progressAnimation)

    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        // The one bit stands for the initial bind and keeps hasPendingBindings true until
        // executeBindings runs.
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
