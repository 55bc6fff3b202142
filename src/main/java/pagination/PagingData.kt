package pagination

/** One page of a paged server list: its [items], the [total] count, the page size [limit] and the [page] number. */
interface PagingData<T> {
    val items: T
    val total: Int
    val limit: Int
    val page: Int
}
