/*
 * Runs one load loop per list. loadPage resets all state, hands the caller a fresh page flow and
 * launches a coroutine that takes one request per page from an unlimited channel. loadNextPage
 * queues a request only while that loop exists and the state is neither LOADING nor
 * LAST_PAGE_REACHED. A successful load moves loadState to IDLE or LAST_PAGE_REACHED, and a failed
 * one moves it back to its state before the request.
 */
package app.expressions.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import pagination.LoadParams
import pagination.PagingSource
import paging.ExpressionListStatus

/**
 * [ExpressionListPager] on a [PagingSource]: [loadPage] starts, in the caller's scope, a loop that loads the
 * list's pages one after another as [loadNextPage] asks for them (cancelling that scope ends the list).
 */
class PagingSourcePager<T>(private val source: PagingSource<T>) : ExpressionListPager<T> {

    private val _loadState = MutableStateFlow(ExpressionListStatus.FIRST_PAGE_NOT_LOADED_YET)
    override val loadState: StateFlow<ExpressionListStatus> = _loadState.asStateFlow()

    private var arguments: Map<String, Any> = emptyMap()
    /**
     * The unbounded buffer means emit in the loop never suspends on a slow collector; with no
     * replay, a page emitted while nothing collects is not kept.
     */
    private var pages = MutableSharedFlow<T>(extraBufferCapacity = Int.MAX_VALUE)
    private var requests = Channel<Unit>(Channel.UNLIMITED)
    private var nextPage = 0
    private var job: Job? = null

    override fun loadPage(scope: CoroutineScope, arguments: Map<String, Any>, loadingResultHandler: (Any?) -> Any?) {
        resetPager()
        this.arguments = arguments
        loadingResultHandler(pages)
        // The channel and flow are captured locally, so a loop still running keeps its own pair
        // after resetPager swaps the fields for new ones.
        val requests = requests
        val pages = pages
        job = scope.launch {
            for (request in requests) {
                // A failure is caught, so the loop survives it and loadNextPage can ask again from
                // the state before the request.
                val failedState = if (nextPage == 0) ExpressionListStatus.FIRST_PAGE_NOT_LOADED_YET else ExpressionListStatus.IDLE
                source.load(LoadParams(nextPage, arguments))
                    .catch { _loadState.value = failedState }
                    .collect { data ->
                        nextPage = data.page + 1
                        pages.emit(data.items)
                        // For example, with limit 20 and total 45, page 1 gives nextPage 2 and
                        // 2*20 = 40 < 45, so the state becomes IDLE; page 2 gives nextPage 3 and
                        // 3*20 = 60 >= 45, so it becomes LAST_PAGE_REACHED.
                        _loadState.value = if (nextPage * data.limit >= data.total) ExpressionListStatus.LAST_PAGE_REACHED else ExpressionListStatus.IDLE
                    }
            }
        }
        // Queues the first page's request; it passes loadNextPage's checks because job is set and
        // resetPager left FIRST_PAGE_NOT_LOADED_YET.
        loadNextPage()
    }

    override fun loadNextPage() {
        if (job == null) return
        // Drops duplicate requests while one is in flight and once the list has ended.
        if (_loadState.value == ExpressionListStatus.LOADING || _loadState.value == ExpressionListStatus.LAST_PAGE_REACHED) return
        _loadState.value = ExpressionListStatus.LOADING
        requests.trySend(Unit)
    }

    override fun resetPager() {
        job?.cancel()
        job = null
        requests.close()
        requests = Channel(Channel.UNLIMITED)
        pages = MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE)
        nextPage = 0
        _loadState.value = ExpressionListStatus.FIRST_PAGE_NOT_LOADED_YET
    }
}
