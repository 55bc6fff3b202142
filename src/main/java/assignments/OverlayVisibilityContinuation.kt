/*
 * Allows overlay views for the default placeholder list or any Empty row. Otherwise they show
 * unless the list already has items and more are loading.
 */
package assignments

import assignment.AssignmentListItem
import assignment.AssignmentLoadingPlaceholders

@PublishedApi
internal fun canShowOverlayViews(items: List<AssignmentListItem>, isLoadingAtEnd: Boolean, hasItemsInList: Boolean): Boolean {
    if (items == AssignmentLoadingPlaceholders.getAssignmentLoadingItems()) return true
    if (items.any { it -> it is AssignmentListItem.Empty }) {
        return true
    }
    return !(hasItemsInList && isLoadingAtEnd)
}
