/*
 * Holds one page of lesson search results with its total count, page index and page size, which
 * defaults to 20.
 */
package search.lessons.paging

import pagination.PagingData

import expressions.overview.LessonItem

data class SearchLessonsPagingData(
    override val items: List<LessonItem>,
    override val total: Int,
    override val limit: Int = 20,
    override val page: Int
) : PagingData<List<LessonItem>>
