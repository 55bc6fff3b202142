/*
 * Pairs an Entity with a checked flag, reusing the entity's id as the item id.
 */
package app.debug.lessons

import app.model.Entity
import app.model.LongIdentified

data class DebugListItem(
    val isChecked: Boolean,
    val type: Entity
) : LongIdentified {
    override val id: Long = type.id

}
