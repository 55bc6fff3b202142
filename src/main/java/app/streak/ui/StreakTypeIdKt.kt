/*
 * Maps each GroupType to a fixed integer id: dead is 0, active is 1 and ungrouped is 2. The when
 * expression must cover every enum value.
 */
package app.streak.ui

private const val DEAD_STREAK_ITEM_ID = 0
private const val ACTIVE_STREAK_ITEM_ID = 1
private const val UNGROUPED_STREAK_ITEM_ID = 2

fun GroupType.streakTypeToId(): Int {
     return when(this) {
         GroupType.DEAD_STREAK -> DEAD_STREAK_ITEM_ID
         GroupType.ACTIVE_STREAK -> ACTIVE_STREAK_ITEM_ID
         GroupType.UNGROUPED -> UNGROUPED_STREAK_ITEM_ID
     }

}
