/*
 * Contract the shop screen's view model fulfils: StateFlows for products, loading, the selected
 * product, product availability and back-button state, click and lifecycle handlers, and the
 * ShopAction stream inherited from ActionViewModel that SubscribeToActions collects.
 */
package app.billing.shop

import kotlinx.coroutines.flow.StateFlow
import android.app.Activity
import action.ActionViewModel
import app.base.ViewModelContract
import app.list.item.SettingsAction
import com.belriria.student.model.billing.Product
import com.belriria.student.model.billing.sales.SalesPosition
import shop.billing.ShopItem

interface ShopView : ViewModelContract, ActionViewModel<ShopAction> {
    fun showProduct(product: Product)
    fun onItemClicked(item: ShopItem)
    fun showLoading()
    fun hideLoading()
    fun getSalesProducts(): StateFlow<List<ShopItem>>
    fun observeLoading(): StateFlow<Boolean>
    fun navigateToWelcome()
    fun onBackClicked()
    fun onRestorePurchaseButtonClicked()
    fun showDialog(dialog: SettingsAction)
    fun getSelectedProductState(): StateFlow<Product?>
    fun showPaywall()
    fun showSalesPosition(show: Boolean, position: SalesPosition)
    fun restorePurchases()
    fun dismiss()
    fun observeProductsAvailable(): StateFlow<Boolean>
    /**
     * Read once by SubscribeToBackButtonEnabled, which applies only its first value to the
     * toolbar.
     */
    fun observeBackButtonEnabled(): StateFlow<Boolean>
    fun onBuyProductClicked(activity: Activity)
    fun onStart()
}
