package app.expressions.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import paging.ExpressionListStatus

/** Loads a paged list page after page and keeps its loading state. */
interface ExpressionListPager<T> {
    val loadState: StateFlow<ExpressionListStatus>

    /** Starts the list for [arguments] from its first page; [loadingResultHandler] gets the flow of the loaded pages' items. */
    fun loadPage(scope: CoroutineScope, arguments: Map<String, Any>, loadingResultHandler: (Any?) -> Any?)

    fun loadNextPage()

    fun resetPager()
}
