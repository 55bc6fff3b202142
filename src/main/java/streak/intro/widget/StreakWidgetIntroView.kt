/*
 * Contract for the streak widget intro view model: a WidgetIntroAction stream plus the user events
 * that open sales, pin the widget or close.
 */
package streak.intro.widget

import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.model.billing.sales.SalesMode

interface StreakWidgetIntroView : ViewModelContract, ActionViewModel<WidgetIntroAction> {
    fun openSales(salesMode: SalesMode?)
    fun finish()
    fun requestPinWidget()
    fun showPinFallback()
    fun updateStreakWidgetIntroUserSetting()
}
