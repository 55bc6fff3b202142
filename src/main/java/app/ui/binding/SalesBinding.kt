/*
 * Binds the sales page: it locates the app bar, toolbar, scroll view and title, binds the included
 * header image layout as a child binding, and wires three buttons to the view model. The listeners
 * read mViewModel at click time and are attached only when the 0x2 initial-bind bit is set, so
 * swapping the model needs no rebind of the buttons. The header is passed each invalidation,
 * lifecycle owner, pending check and execution.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.billing.sales2.SalesView
import com.belriria.student.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of layout sales, the sales page: the app bar with its toolbar, and in the scrolling content the header
 * picture (header), the title, and the purchase, restore purchases and terms buttons, which call the view
 * model's onPurchaseClicked, onRestorePurchases and onTermsClicked.
 */
class SalesBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val appbarLayout: AppBarLayout = ViewCompat.requireViewById(root, R.id.appbarLayout)

    @JvmField
    val toolbar: MaterialToolbar = ViewCompat.requireViewById(root, R.id.toolbar)

    @JvmField
    val scrollView: NestedScrollView = ViewCompat.requireViewById(root, R.id.scrollView)

    @JvmField
    val header: ImageWithShimmerBinding =
        DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, R.id.header), R.layout.image_with_shimmer)

    @JvmField
    val title: TextView = ViewCompat.requireViewById(root, R.id.title)

    private val purchaseButton: View = ViewCompat.requireViewById(root, R.id.purchaseButton)
    private val restoreButton: View = ViewCompat.requireViewById(root, R.id.restoreButton)
    private val termsButton: View = ViewCompat.requireViewById(root, R.id.termsButton)

    private var mViewModel: SalesView? = null

    private val purchaseClick = View.OnClickListener { mViewModel?.onPurchaseClicked() }
    private val restoreClick = View.OnClickListener { mViewModel?.onRestorePurchases() }
    private val termsClick = View.OnClickListener { mViewModel?.onTermsClicked() }

    // bit 1: viewModel, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        // Declared after header and mDirtyFlags, since initializers run in order and invalidateAll
        // touches both.
        setContainedBinding(header)
        setRootTag(root)
        invalidateAll()
    }

    var viewModel: SalesView?
        get() = mViewModel
        set(value) {
            mViewModel = value
            // This only marks 0x1, which executeBindings never tests, so the call just schedules a
            // bind that reruns the header's pending work.
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        header.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x2L != 0L) {
            purchaseButton.setOnClickListener(purchaseClick)
            restoreButton.setOnClickListener(restoreClick)
            termsButton.setOnClickListener(termsClick)
        }
        // Runs on every bind, whether or not this binding had a dirty bit, so header changes are
        // applied along with the page.
        header.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        header.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // The page counts as pending while the header is, even with no bits of its own.
        return header.hasPendingBindings()
    }
}
