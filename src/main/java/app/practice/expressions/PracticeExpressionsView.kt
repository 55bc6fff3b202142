/*
 * Contract between the practice expressions fragment and its view model. The view model exposes
 * statistics, category items and overlay flags as StateFlows, and takes screen events and state
 * changes as calls. Through ActionViewModel it also sends the ExpressionsAction commands.
 */
package app.practice.expressions

import app.base.ViewModelContract
import action.ActionViewModel
import app.timer.ExpressionListStreams
import expressions.category.ExpressionCategoryItem as ExpressionItem
import expressions.overview.ExpressionStatistics
import kotlinx.coroutines.flow.StateFlow

interface PracticeExpressionsView :
    ViewModelContract,
    ActionViewModel<ExpressionsAction>,
    ExpressionListStreams
{

    fun getExpressionStates(): StateFlow<ExpressionStatistics>
    fun getExpressions(): StateFlow<List<ExpressionItem>>
    fun showExpression(expressionItem: ExpressionItem)
    fun showEmptyState()
    fun hideEmptyState()
    fun hideLoading()
    // OverlayScrollListener calls this with true once the scroll is within the first category
    // item's height of the bottom.
    fun setShowOverlay(showOverlay: Boolean)
    fun markStrengthShown()
    fun observeOverlayReady(): StateFlow<Boolean>
    // SubscribeCanShowOverlaysCoroutine collects this and passes each value on as a fragment
    // result.
    fun observeCanShowOverlays(): StateFlow<Boolean>
    fun onStart()
    fun showRetry()
    fun hideRetry()

}
