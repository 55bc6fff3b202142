package app.ui.binding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of layout fragment_shop: the shop's toolbar, its list of products (and FAQ, support rows), the buy
 * button and the restore purchase button. No variables.
 */
class ShopBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!
    @JvmField val recyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)!!
    @JvmField val purchaseButton: Button = root.findViewById<Button>(R.id.purchaseButton)!!
    @JvmField val restoreButton: Button = root.findViewById<Button>(R.id.restoreButton)!!

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false
}
