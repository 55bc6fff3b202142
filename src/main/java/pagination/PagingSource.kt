package pagination

import kotlinx.coroutines.flow.Flow

/** A source of a paged list: loads the page of [LoadParams.page] for the given arguments. */
interface PagingSource<T> {
    fun load(params: LoadParams): Flow<PagingData<T>>
}
