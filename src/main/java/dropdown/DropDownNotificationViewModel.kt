/*
 * Defines a dropdown notification contract: callers pass a notification in, and observers collect
 * show and hide commands and read the current notification.
 */
package dropdown

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import notification2.SimpleDropdownNotification

interface DropDownNotificationViewModel {

    fun observeActions(): Flow<DropDownNotificationAction>

    fun showNotification(notification: SimpleDropdownNotification)

    val dropDownNotification: StateFlow<SimpleDropdownNotification?>
}
