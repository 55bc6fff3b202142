/*
 * Merges one fetched page into the view model's state and decides whether another page can follow.
 */
package expressionlist

import expressions.overview.ExpressionList
import paging.ExpressionListStatus

internal fun ExpressionListViewModelImpl.onCollectPage(result: ExpressionList, currentPage: Int) {
    actions.send(NavigationAction.EnableItemAnimations)

    // Appends rather than replaces, so pages accumulate in fetch order.
    expressions.value += result.expressions
    expressionCategory.value = result.category
    lessonAvailabilityStatus.value = result.lessonAvailabilityStatus
    if (result.hasNextPage) {
        pagingState.value = ExpressionListStatus.IDLE
        // Advances from the page that was fetched: fetching page 2 sets page 3.
        page.value = currentPage + 1
    } else {
        pagingState.value = ExpressionListStatus.LAST_PAGE_REACHED
    }

    isReloading.value = false
}
