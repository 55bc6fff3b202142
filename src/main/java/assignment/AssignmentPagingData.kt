/*
 * Holds one page of assignments with the total, limit and page number required by PagingData.
 */
package assignment

import pagination.PagingData

data class AssignmentPagingData(
    override val items: List<Assignment>,
    override val total: Int,
    override val limit: Int,
    override val page: Int
) : PagingData<List<Assignment>>
