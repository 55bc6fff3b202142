/*
 * Contract for the pro-details view model: state flows for the user, loading and pro status,
 * user-event callbacks, and NavAction events through ActionViewModel.
 */
package app.dashboard.prodetails

import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.StateFlow

interface ProDetailsViewModel: ViewModelContract, ActionViewModel<NavAction> {
    fun observeUser(): StateFlow<User?>
    fun observeIsLoading(): StateFlow<Boolean>
    fun observeIsPro(): StateFlow<Boolean>

    fun onUpgradeClicked()
    fun onScreenShown()
    fun onBackClicked()
    fun onRestorePurchasesClicked()
    fun onManagePurchaseButtonClicked()
}
