/*
 * Binds a sales page to an OnboardingSalesView. It observes the view model's selected-product
 * StateFlow, shows that product's formatted price, and enables the call-to-action loading button
 * only while a product is selected. Two underlined text buttons send their clicks through
 * ClickCallback ids 1 and 2 to the view model's showIntro and showError. Three included card
 * bindings and the loading button share this binding's invalidation, lifecycle owner and pending
 * checks, and all four are flushed at the end of every executeBindings. The view model arrives
 * only through setViewModel.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import callback.ClickCallback
import app.model.ButtonStyle2
import app.onboarding2.OnboardingSalesView
import app.streak.ui2.setUnderline
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.belriria.student.model.billing.Product
import com.belriria.student.R

class SalesPageBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : BaseSalesPageBinding(
    bindingComponent,
    root,
    os[4] as TextView,
    os[5] as ConstraintLayout,
    os[1] as TextView,
    os[25] as ConstraintLayout,
    os[14] as View,
    os[3] as TextView,
    os[9] as LoadingButtonBinding2,
    os[23] as MaterialToolbar
), ClickCallback.ClickHandler {
    private val mboundView0: FrameLayout
    private val mboundView2: LinearLayout
    /**
     * Header, item and footer card bindings included under the LinearLayout in slot 2.
     */
    private val mboundView21: HeaderSalesCardBinding
    private val mboundView22: ItemSalesCardBinding
    private val mboundView23: FooterSalesCardBinding
    /**
     * Created once in init and attached on the full-refresh bind: 45 carries id 1 for the intro
     * button and 46 carries id 2 for the error button.
     */
    private val mCallback45: View.OnClickListener
    private val mCallback46: View.OnClickListener
    /**
     * Bits: 0x1 means the selected-product flow emitted, 0x2 the loading button changed, 0x4 the
     * view model was set, and 0x8 a full refresh. Starting at -1 marks everything pending until
     * the first bind.
     */
    private var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds)
    )

    init {
        // Views mapped by the layout without a field of their own
        os[22] as AppBarLayout
        os[24] as TextView
        os[11] as ImageView
        os[15] as ImageView
        os[19] as ImageView
        os[26] as ImageView
        os[13] as Space
        os[12] as Space
        os[20] as LinearLayout
        os[21] as ImageView
        os[17] as MaterialCardView
        os[10] as NestedScrollView
        os[18] as LinearLayout
        os[16] as TextView
        // Casting each unfielded slot above checks that the layout holds the expected view type
        // and throws ClassCastException otherwise.
        errorButton.setTag(null)
        contentLayout.setTag(null)
        priceText.setTag(null)
        mboundView0 = os[0] as FrameLayout
        mboundView0.setTag(null)
        mboundView2 = os[2] as LinearLayout
        mboundView2.setTag(null)
        mboundView21 = os[6] as HeaderSalesCardBinding
        setContainedBinding(mboundView21)
        mboundView22 = os[7] as ItemSalesCardBinding
        setContainedBinding(mboundView22)
        mboundView23 = os[8] as FooterSalesCardBinding
        setContainedBinding(mboundView23)
        introButton.setTag(null)
        setContainedBinding(loadingButton)
        setRootTag(root)
        // Each callback calls handleClick with its id when clicked, so the ids here must match the
        // branches of handleClick.
        mCallback45 = ClickCallback(this, 1)
        mCallback46 = ClickCallback(this, 2)
        invalidateAll()
    }

    /**
     * Reports pending work if this binding or any of its four child bindings has unapplied
     * changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true
        }
        if (mboundView22.hasPendingBindings()) {
            return true
        }
        if (mboundView23.hasPendingBindings()) {
            return true
        }
        if (loadingButton.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x8 is the only bit that runs the one-time listener and button setup in
            // executeBindings.
            mDirtyFlags = 0x8L
        }
        mboundView21.invalidateAll()
        mboundView22.invalidateAll()
        mboundView23.invalidateAll()
        loadingButton.invalidateAll()
        requestRebind()
    }

    /**
     * Reports every variable as unhandled; the view model reaches this binding only through
     * setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun setViewModel(viewModel: OnboardingSalesView?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(65)
        requestRebind()
    }

    /**
     * Local field 0 is the selected-product StateFlow registered in executeBindings, and local
     * field 1 is the included loading button.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                value as kotlinx.coroutines.flow.StateFlow<*>?
                return onChangeViewModel(fieldId)
            }

            1 -> return onChangeLoadingButton(value as LoadingButtonBinding2?, fieldId)
        }
        return false
    }

    fun onChangeViewModel(fieldId: Int): Boolean {
        // fieldId 0 is the all-properties id. A flow emission arrives this way and sets 0x1, which
        // is inside mask 0xD, so the price and the button's enabled state are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeLoadingButton(LoadingButton: LoadingButtonBinding2?, fieldId: Int): Boolean {
        // 0x2 is in no mask of executeBindings, so this change leads only to the loading button's
        // own flush at the end of the bind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        mboundView21.setLifecycleOwner(lifecycleOwner)
        mboundView22.setLifecycleOwner(lifecycleOwner)
        mboundView23.setLifecycleOwner(lifecycleOwner)
        loadingButton.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * With no view model set, clicks on either button do nothing.
     */
    override fun handleClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    viewModel.showIntro()
                }
            }

            2 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    viewModel.showError()
                }
            }
        }
    }

    override fun executeBindings() {
        var product: Product? = null
        var dirtyFlags = 0L
        val viewModel: OnboardingSalesView? = viewModel
        var productFlowWrapper: kotlinx.coroutines.flow.StateFlow<Product?>?
        var anyProductSelected = false
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        // Runs when the view model was set, the flow emitted, or on a full refresh. The flow is
        // registered under local field 0 so later emissions come back through onFieldChange. With
        // no view model, null is passed and product stays null.
        if ((dirtyFlags and 0xDL) != 0L) {
            productFlowWrapper = if (viewModel != null) viewModel.observeSelectedProduct() else null
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, productFlowWrapper)
            if (productFlowWrapper != null) {
                product = productFlowWrapper.value
            }
            anyProductSelected = product != null
        }

        // Only a full refresh attaches listeners, underlines the text buttons and sets the
        // button's fixed text, style and non-loading state, so this happens once per invalidateAll
        // and not on each product change.
        if ((dirtyFlags and 0x8L) != 0L) {
            errorButton.setOnClickListener(mCallback46)
            errorButton.setUnderline()
            introButton.setOnClickListener(mCallback45)
            introButton.setUnderline()
            loadingButton.setIsLoading(false)
            loadingButton.setText(root.getResources().getString(R.string.sales_cta))
            loadingButton.setStyle(ButtonStyle2.PRIMARY)
        }

        if ((dirtyFlags and 0xDL) != 0L) {
            // The price changes only while a product is present. For example, a selected product
            // sets anyProductSelected and enables the button; a later null emission disables the
            // button but leaves the last price text in place.
            if (product != null) {
                priceText.setText(
                    priceText.getResources().getString(
                        R.string.sales_price,
                        product.formattedPrice
                    )
                )
            }
            loadingButton.setIsEnabled(anyProductSelected)
        }
        // Included bindings are flushed on every bind, whatever bits were set.
        mboundView21.executePendingBindings()
        mboundView22.executePendingBindings()
        mboundView23.executePendingBindings()
        loadingButton.executePendingBindings()
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(27)

        private val sViewsWithIds = SparseIntArray()

        init {
            // Slot 2 (the LinearLayout) holds the header, item and footer card includes in slots 6
            // to 8. Slot 5 (contentLayout) holds the loading button in slot 9.
            sIncludes.setIncludes(
                2,
                arrayOf("header_sales_card", "item_sales_card", "footer_sales_card"),
                intArrayOf(6, 7, 8),
                intArrayOf(2131558564, 2131558633, 2131558482)
            )
            sIncludes.setIncludes(
                5,
                arrayOf("loading_button"),
                intArrayOf(9),
                intArrayOf(2131558656)
            )
            // Views found by id fill slots 10 to 26. Slots 14, 23 and 25 become base class fields,
            // and the rest are the unfielded casts in init.
            sViewsWithIds.put(2131362889, 10)
            sViewsWithIds.put(2131362445, 11)

            sViewsWithIds.put(2131362594, 12)
            sViewsWithIds.put(2131362592, 13)

            sViewsWithIds.put(2131362591, 14)
            sViewsWithIds.put(2131362449, 15)
            sViewsWithIds.put(2131363125, 16)

            sViewsWithIds.put(2131362874, 17)

            sViewsWithIds.put(2131362917, 18)
            sViewsWithIds.put(2131362523, 19)
            sViewsWithIds.put(2131362858, 20)

            sViewsWithIds.put(2131362862, 21)
            sViewsWithIds.put(2131362011, 22)
            sViewsWithIds.put(2131363135, 23)
            sViewsWithIds.put(2131362197, 24)
            sViewsWithIds.put(2131362575, 25)
            sViewsWithIds.put(2131362576, 26)
        }
    }
}
