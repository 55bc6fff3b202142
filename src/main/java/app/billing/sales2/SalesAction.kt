/*
 * Each action is emitted once by the view model and handled by SalesEventCollector.
 */
package app.billing.sales2

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.billing.sales.SalesPosition

/** One-off actions the sales screen sends to its fragment. */
sealed class SalesAction {
    data class OpenUrlAction(val url: String) : SalesAction()
    data class ShowInfoAction(val infoType: InfoType) : SalesAction()
    data object CloseAction : SalesAction()
    /**
     * Both PRO variants carry the SalesPosition, which is passed into the navigation action of the
     * next screen.
     */
    data class ProWithTrialAction(val salesPosition: SalesPosition) : SalesAction()
    data class ProWithoutTrialAction(val salesPosition: SalesPosition) : SalesAction()
}
