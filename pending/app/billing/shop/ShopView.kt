package app.billing.shop

import Jd.w0_2
import android.app.Activity
import app.actions.ActionViewModel
import app.base.ViewModelContract
import app.list.item.SettingsAction
import com.belriria.student.model.billing.Product
import com.belriria.student.model.billing.sales.SalesPosition
import shop.billing.ShopItem

interface ShopView : ViewModelContract, ActionViewModel<ShopAction> {
    fun showProduct(product: Product)
    fun selectProduct(item: ShopItem)
    fun showLoading()
    fun hideLoading()
    fun getSalesProducts(): w0_2<List<ShopItem>>
    fun observeLoading(): w0_2<Boolean>
    fun navigateToWelcome()
    fun onBackClicked()
    fun refreshSales()
    fun showDialog(dialog: SettingsAction)
    fun getSelectedProduct(): w0_2<Product?>
    fun showPaywall()
    fun showSalesPosition(show: Boolean, position: SalesPosition)
    fun restorePurchases()
    fun dismiss()
    fun observeProductsAvailable(): w0_2<Boolean>
    fun observeBackButtonEnabled(): w0_2<Boolean>
    fun launchBillingFlow(activity: Activity)
    fun onStart()
}
