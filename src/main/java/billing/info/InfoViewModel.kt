/*
 * Contract for the info screen's view model: a nullable InfoType state, entry points for user
 * events, and an InfoAction stream from ActionViewModel.
 */
package billing.info

import kotlinx.coroutines.flow.StateFlow
import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.feature.billing.info.InfoType

interface InfoViewModel : ViewModelContract, ActionViewModel<InfoAction> {

    val infoTypeFlow: StateFlow<InfoType?>
    fun showInfo(infoType: InfoType)

    fun openUrl(url: String)
    fun onCancel()
    fun navigateBack()
}
