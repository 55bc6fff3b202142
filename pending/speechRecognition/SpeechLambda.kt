/*
 * A function object whose behaviour is picked by the integer given at construction. Each call
 * casts its untyped argument to the type that branch expects, so a mismatched argument throws
 * ClassCastException. Any type outside 0 to 7 falls to the streak-group branch.
 */
package speechRecognition

import app.streak.ui.StreakGroup
import app.streak.ui.streakTypeToId
import analytics.AnalyticsEvent
import app.chatbot.emptystate.LearnLoadingItems
import app.chatbot.emptystate.LevelItem
import app.base.BaseViewModelImpl
import app.studyplan.LoadSalesErrorHandler
import shop.billing.ShopItem
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavDestination
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class SpeechLambda(private val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when(type) {
        0 -> (p1 as AnalyticsEvent.PendingEventUpdate).let {
            // endTime stores elapsed milliseconds: startTime 1000 and a clock of 1500 give 500.
            it.copy(endTime = System.currentTimeMillis() - it.startTime)
        }
        1 -> Unit
        // Yields null instead of throwing when the element is not a dispatcher.
        2 -> {(p1 as CoroutineContext.Element) as? CoroutineDispatcher}
        3 -> {LearnLoadingItems.itemKey(p1 as LevelItem)}
        4 -> {NavControllerViewModel()}
        5 -> {(p1 as NavDestination).o()}
        6 -> {
            // Maps the four shop item kinds to indices 0 to 3.
            when(p1 as ShopItem){
            is ShopItem.HeaderItem -> 0
            is ShopItem.ProductItem -> 1
            is ShopItem.FaqSection -> 2
            is ShopItem.SupportItem -> 3
        } }
        // Attaches a sales error handler to the builder and returns Unit.
        7 -> {
            (p1 as BaseViewModelImpl.ProcessErrorsBuilder).setOnEach(LoadSalesErrorHandler(3))
            Unit
        }
        else -> streakTypeToId((p1 as StreakGroup).type)
    }
}
