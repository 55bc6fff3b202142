/*
 * Holds the views of the study plan buttons layout and no variables; its dirty flag only tracks
 * whether the first bind has run. StudyPlanBinding sets the start button's listener, not this
 * class.
 */
package binding

import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R

/**
 * Binding of layout study_plan_buttons, included in study_plan_fragment as scrollableButtons: a title, a radio
 * group and the start button at the end of the study plan.
 */
class StudyPlanButtonsBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val textTitlePlace: TextView = ViewCompat.requireViewById(root, R.id.textTitlePlace)

    @JvmField
    val radioGroup: RadioGroup = ViewCompat.requireViewById(root, R.id.radioGroup)

    @JvmField
    val buttonStartYourStudies: Button = ViewCompat.requireViewById(root, R.id.buttonStartYourStudies)

    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    /**
     * This binding has no variables, so it refuses every id.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        // Set to 0x1 so that the first executeBindings clears it and hasPendingBindings then
        // returns false.
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
