/*
 * One-shot commands the shop view model emits for the fragment to carry out; SubscribeToActions
 * turns each subclass into a scroll, a back-press change, a navigation step or finishing the
 * activity.
 */
package app.billing.shop

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.billing.Product

sealed class ShopAction {
    data object ScrollToTop : ShopAction()
    data object NavigateToStoreError : ShopAction()
    data class NavigateToFamilyProductInfo(val product: Product) : ShopAction()
    data object NavigateToWelcomePro : ShopAction()
    data object DisableBackNavigation : ShopAction()
    data object EnableBackNavigation : ShopAction()
    data class NavigateToWebView(val url: String): ShopAction()
    data class NavigateToInfo(val infoType: InfoType) : ShopAction()
    data object Close: ShopAction()
    data object NavigateBack: ShopAction()
}
