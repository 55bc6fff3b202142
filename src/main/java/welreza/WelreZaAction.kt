/*
 * The three one-shot actions the view model emits and the fragment's collector turns into
 * navigation.
 */
package welreza

import com.belriria.student.model.billing.sales.SalesMode

sealed class WelreZaAction {
    data object Close: WelreZaAction()
    data class NavigateToSales(val salesMode: SalesMode): WelreZaAction()
    data class NavigateToStreakWidgetIntro(val salesMode: SalesMode?): WelreZaAction()
}
