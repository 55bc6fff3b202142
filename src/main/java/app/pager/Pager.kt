package app.pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import pagination.PagingData
import paging.ExpressionListStatus

/** Loads a paged list page after page from [source] (page index, arguments) and keeps its loading state. */
class Pager<T>(private val source: (page: Int, arguments: Map<String, String>) -> Flow<PagingData<T>>) {

    private val _pagerState = MutableStateFlow(ExpressionListStatus.FIRST_PAGE_NOT_LOADED_YET)
    val pagerState: StateFlow<ExpressionListStatus> = _pagerState.asStateFlow()

    private val _pages = MutableSharedFlow<T>(extraBufferCapacity = Int.MAX_VALUE)

    /** The items of each page as it loads. */
    val pages: Flow<T> = _pages

    private var scope: CoroutineScope? = null
    private var arguments: Map<String, String> = emptyMap()
    private var onPageLoaded: (PagingData<T>) -> Unit = {}
    private var nextPage = 0
    private var job: Job? = null

    /** Starts the list for [arguments] from its first page. */
    fun loadAssignments(scope: CoroutineScope, arguments: Map<String, String>, onPageLoaded: (PagingData<T>) -> Unit) {
        this.scope = scope
        this.arguments = arguments
        this.onPageLoaded = onPageLoaded
        reloadAssignments()
    }

    /** Loads the list again from its first page. */
    fun reloadAssignments() {
        job?.cancel()
        nextPage = 0
        _pagerState.value = ExpressionListStatus.FIRST_PAGE_NOT_LOADED_YET
        loadNextPage()
    }

    /** Loads the next page unless one is loading or the last one was reached. */
    fun loadNextPage() {
        val scope = scope ?: return
        if (_pagerState.value == ExpressionListStatus.LOADING || _pagerState.value == ExpressionListStatus.LAST_PAGE_REACHED) return
        val failedState = if (nextPage == 0) ExpressionListStatus.FIRST_PAGE_NOT_LOADED_YET else ExpressionListStatus.IDLE
        _pagerState.value = ExpressionListStatus.LOADING
        job = scope.launch {
            source(nextPage, arguments)
                .catch { _pagerState.value = failedState }
                .collect { data ->
                    nextPage = data.page + 1
                    _pages.emit(data.items)
                    onPageLoaded(data)
                    _pagerState.value = if (nextPage * data.limit >= data.total) ExpressionListStatus.LAST_PAGE_REACHED else ExpressionListStatus.IDLE
                }
        }
    }
}
