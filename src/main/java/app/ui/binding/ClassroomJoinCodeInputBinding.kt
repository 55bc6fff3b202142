/*
 * Shows an input field with an error line and a subtitle line below it. setError and setSubtitle
 * store their text, set their dirty bit and request a rebind. executeBindings then writes each
 * text and shows its line only when the text is non-null. The binding observes no flows and
 * ignores setVariable, so values arrive only through these setters.
 */
package app.ui.binding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R

/**
 * Binding of layout classroom_join_code_input: an input field of the classroom join sheet (the class code, the
 * teacher's name), with the error and the subtitle shown under it when its variables error / subtitle are set.
 */
class ClassroomJoinCodeInputBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val input: EditText = root.findViewById<EditText>(R.id.input)!!

    @JvmField
    val errorText: TextView = root.findViewById<TextView>(R.id.errorText)!!

    @JvmField
    val subtitleText: TextView = root.findViewById<TextView>(R.id.subtitleText)!!

    private var mError: String? = null
    private var mSubtitle: String? = null

    // bit 1: error, 2: subtitle, 4: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun getError(): String? = mError

    fun setError(error: String?) {
        // An empty string is not null, so it still shows the error line, only blank.
        mError = error
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    fun getSubtitle(): String? = mSubtitle

    fun setSubtitle(subtitle: String?) {
        mSubtitle = subtitle
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The mask 0x5 is the error bit 0x1 or the initial bind 0x4; the subtitle block below uses
        // 0x6 in the same way.
        if (dirtyFlags and 0x5L != 0L) {
            val error = mError
            errorText.text = error
            errorText.visibility = if (error == null) View.GONE else View.VISIBLE
        }
        if (dirtyFlags and 0x6L != 0L) {
            val subtitle = mSubtitle
            subtitleText.text = subtitle
            subtitleText.visibility = if (subtitle == null) View.GONE else View.VISIBLE
        }
    }

    override fun invalidateAll() {
        // Setting the bits to 0x4 makes both blocks run on the next pass, whatever bits were set
        // before.
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
