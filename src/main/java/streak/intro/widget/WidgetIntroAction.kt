/*
 * One-shot commands that the streak widget intro view model sends to its fragment.
 */
package streak.intro.widget

import com.belriria.student.model.billing.sales.SalesMode

sealed class WidgetIntroAction{
    data object Close: WidgetIntroAction()
    data class NavigateToSales(val salesMode: SalesMode) : WidgetIntroAction()
    data object PinWidget: WidgetIntroAction()
}
