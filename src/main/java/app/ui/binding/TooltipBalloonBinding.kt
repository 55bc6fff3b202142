/*
 * Binds a tooltip balloon that has no bound variables. Its three text views are public, so the
 * caller sets their text directly, and a binding pass only clears the dirty flag.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belriria.student.R

/** Binding of layout tooltip_balloon: the texts of a tooltip balloon, set by its factory. */
class TooltipBalloonBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val textbox: TextView = ViewCompat.requireViewById(root, R.id.textbox)

    @JvmField
    val acknowledge: TextView = ViewCompat.requireViewById(root, R.id.acknowledge)

    @JvmField
    val progress: TextView = ViewCompat.requireViewById(root, R.id.progress)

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
        // Bit 1 marks the single pending pass, and hasPendingBindings reports true until that pass
        // runs.
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    companion object {
        /**
         * Attaches a binding through the default DataBindingComponent to a view already inflated
         * from tooltip_balloon, instead of inflating a new one.
         */
        @JvmStatic
        fun bind(view: View): TooltipBalloonBinding =
            DataBindingUtil.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tooltip_balloon)
    }
}
