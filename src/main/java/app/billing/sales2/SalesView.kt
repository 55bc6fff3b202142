package app.billing.sales2

import app.base.ViewModelContract
import action.ActionViewModel
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesMode
import kotlinx.coroutines.flow.StateFlow

/**
 * Declares what the sales screen's view model offers: a nullable SalesInfo state, callbacks for
 * user actions, loading and purchasing flags, and SalesAction events through ActionViewModel.
 */
interface SalesView : ViewModelContract, ActionViewModel<SalesAction> {

    /**
     * Null until sales info is available; SalesTitleSubscriber skips the null value.
     */
    val salesInfo: StateFlow<SalesInfo?>

    fun onTermsClicked()
    fun setMode(mode: SalesMode)
    fun onPurchaseClicked()
    fun onClose()
    fun onBackPressed()
    fun observeIsPurchasing(): StateFlow<Boolean>
    fun onRestorePurchases()
    fun observeIsLoading(): StateFlow<Boolean>
    fun setInstruction(infoType: InfoType)
}
