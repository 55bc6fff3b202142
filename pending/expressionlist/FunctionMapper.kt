/*
 * Applies one of eight conversions to an untyped argument, picked by caseIndex and casting the
 * argument to the type that case expects. Case 0 maps list item kinds to small integer codes, case
 * 3 recovers a NavController kept on a view tag either directly or through a WeakReference, and
 * the last branch stamps a PendingEvent with elapsed time. An argument of the wrong type for the
 * chosen index throws ClassCastException.
 */
package expressionlist

import androidx.navigation.PopUpToBuilder
import analytics.EventTracker.PendingEvent
import android.view.View
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotUiState
import entries.KeyedEntry
import listitem.ExpressionListItem
import mapping.ItemData
import mapping.ItemMapper
import java.lang.ref.WeakReference

// The case index selects which of the merged mapping functions is applied.
class FunctionMapper(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? = when (caseIndex) {
        // Loading is matched by equality and the others by type, so for example a Header yields 1.
        0 -> when (argument as ExpressionListItem) {
            is ExpressionListItem.ExpressionItem -> 0
            is ExpressionListItem.Header -> 1
            is ExpressionListItem.Placeholder -> 2
            is ExpressionListItem.Separator -> 3
            ExpressionListItem.Loading -> 4
            else -> throw IllegalArgumentException("Unknown expression list item: $argument")
        }
        1 -> (argument as ChatbotUiState).let { it.items }
        2 -> (argument as PopUpToBuilder).let {
            it.c()
            Unit
        }
        3 -> (argument as View).getTag(androidx.navigation.R.id.nav_controller_view_tag).let {
            if (it is WeakReference<*>) {
                it.get() as androidx.navigation.NavController?
            }
            else if (it is androidx.navigation.NavController) {
                it
            } else null
        }
        4 -> (argument as Pair<*, *>).first as String?
        5 -> ItemMapper.toItem(argument as ItemData)
        6 -> (argument as KeyedEntry).let { it.key }
        else -> (argument as PendingEvent).let {
            // Elapsed time is the current wall clock minus startTimestamp, so an event started at
            // 1000 ms and mapped at 1500 ms gets 500.
            it.copy(timeUnit = System.currentTimeMillis() - it.startTimestamp)
        }
    }
}
