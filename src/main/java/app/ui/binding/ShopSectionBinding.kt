package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.billing.shop.ShopView
import com.belriria.student.R
import shop.billing.ShopItem

/**
 * Binding of layout shop_section, a product of the shop list: its title (a header's title text, a product's
 * name), the product's price, and its selection. The item is the list item variable; the view model is kept.
 */
class ShopSectionBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private val titleText: TextView = ViewCompat.requireViewById(root, R.id.titleText)
    private val priceText: TextView = ViewCompat.requireViewById(root, R.id.priceText)

    private var mItem: ShopItem? = null
    private var mViewModel: ShopView? = null

    // bit 1: item, bit 2: viewModel, bit 4: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun getItem(): ShopItem? = mItem

    fun setItem(item: ShopItem?) {
        mItem = item
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    fun getViewModel(): ShopView? = mViewModel

    fun setViewModel(viewModel: ShopView?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != VARIABLE_ITEM || (value != null && value !is ShopItem)) return false
        setItem(value as ShopItem?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x5L != 0L) {
            val item = mItem
            when (item) {
                is ShopItem.HeaderItem -> titleText.setText(item.titleRes)
                is ShopItem.ProductItem -> titleText.text = item.product?.name
                else -> titleText.text = null
            }
            val product = (item as? ShopItem.ProductItem)?.product
            priceText.text = product?.formattedPrice
            priceText.visibility = if (product != null) View.VISIBLE else View.GONE
            root.isSelected = (item as? ShopItem.ProductItem)?.isSelected == true
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    private companion object {
        /** BR.item: the variable the list view holders set to their item. */
        const val VARIABLE_ITEM = 33
    }
}
