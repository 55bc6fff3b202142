/*
 * Defines the navigation events the pro-details screen emits, each case carrying only what its
 * destination needs.
 */
package app.dashboard.prodetails

import com.belriria.student.feature.billing.info.InfoType

sealed class NavAction {
    data class NavigateToPlayStoreSubscriptions(val subscriptionId: String) : NavAction()
    data class NavigateToInfo(val infoType: InfoType) : NavAction()
    data object NavigateToShop : NavAction()
    data object Back : NavAction()
}
