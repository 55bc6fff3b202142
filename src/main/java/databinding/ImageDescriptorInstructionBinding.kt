/*
 * Shows the exercise view model's title as the instruction text and keeps it current while the
 * title flow emits. executeBindings registers the title flow as local field 0. Each emission comes
 * back through onFieldChange, which marks the binding dirty and leads to another executeBindings
 * that reads the newest value. Setting viewModel schedules a rebind that registers the new title
 * flow in place of the old one.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.dashboard.imagedescriptor.ImageDescriptorView as ImageDescriptorViewModel

/**
 * Binding of layout image_descriptor_instruction, the instruction part of the image descriptor exercise
 * (included by image_descriptor_image); the exercise's view model is kept as its variable.
 */
class ImageDescriptorInstructionBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 1) {

    /**
     * All bits set at first so the binding counts as pending until its first rebind.
     */
    private var mDirtyFlags = -1L

    private val mboundView0: FrameLayout = bindings[0] as FrameLayout

    /** The instruction: the view model's title. */
    private val mboundView1: TextView = bindings[1] as TextView

    var viewModel: ImageDescriptorViewModel<*>? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null))

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as ImageDescriptorViewModel<*>?
            return true
        }
        return false
    }

    /**
     * Only local field 0, the title flow, is observed; returning true makes the binding schedule a
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    /**
     * Pending only while the flags are nonzero, that is, between an invalidation or a title change
     * and the next rebind.
     */
    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        // With no view model the title is null, so the registration on slot 0 is dropped and the
        // text is cleared.
        val title = viewModel?.title
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, title)
        mboundView1.text = title?.value
    }

    private companion object {
        const val BR_VIEW_MODEL = 65
    }
}
