package paging

/** Loading state of a paged list: nothing loaded yet, a page is loading, idle between pages, or all pages loaded. */
enum class ExpressionListStatus {
    FIRST_PAGE_NOT_LOADED_YET,
    LOADING,
    IDLE,
    LAST_PAGE_REACHED,
}
