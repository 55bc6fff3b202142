package search

import expressions.overview.LessonItem

/** A page of practice lessons found by a search: the items of the page, its number and the total count of matches. */
data class SearchResult(
    val total: Int,
    val currentPage: Int,
    val items: List<LessonItem>,
)
