/*
 * Binds the microphone permission layout. The settings button gets one click listener on the first
 * bind, and that listener calls the view model held at the moment of the click. Setting the view
 * model notifies property 65 and requests a rebind but sets no dirty bit, because the listener
 * needs no update.
 */
package bindings

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionViewModel
import com.google.android.material.button.MaterialButton

/**
 * Binding of layout microphone_permission (MicrophonePermissionFragment): the button that opens the app's
 * settings, where the microphone permission can be granted.
 */
class MicrophonePermissionBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 0) {

    private var mDirtyFlags = -1L

    /**
     * The slots come from mapBindings: 0 is the root and 1 is the settings button, as mapped in
     * sViewsWithIds.
     */
    private val settingsButton: MaterialButton = bindings[1] as MaterialButton

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    /**
     * With no view model a click does nothing.
     */
    private val mCallback1 = View.OnClickListener { viewModel?.navigateToSettings() }

    var viewModel: MicrophonePermissionViewModel? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Accepts only variable id 65; the cast fails for a non-null value of another type.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as MicrophonePermissionViewModel?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        // FLAG_ALL is the only bit. It is set here and cleared by the next executeBindings, so the
        // listener is attached once per full invalidation.
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and FLAG_ALL != 0L) {
            settingsButton.setOnClickListener(mCallback1)
        }
    }

    private companion object {
        const val BR_VIEW_MODEL = 65
        const val FLAG_ALL = 0x1L

        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.settingsButton, 1)
        }
    }
}
