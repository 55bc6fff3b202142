/*
 * Contract between the WelreZa screen and its view model: user input goes in, and actions and the
 * widget-intro flag come out.
 */
package welreza

import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.model.billing.sales.SalesMode
import kotlinx.coroutines.flow.StateFlow

interface WelreZaViewModel: ActionViewModel<WelreZaAction>, ViewModelContract {
    fun close()
    fun setSalesMode(salesMode: SalesMode?)
    fun onPrimaryButtonClicked()
    val isStreakWidgetIntroNeeded: StateFlow<Boolean>
}
