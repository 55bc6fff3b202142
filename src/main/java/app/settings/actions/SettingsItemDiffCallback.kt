/*
 * Tells DiffUtil how to match and compare settings rows: areItemsTheSame decides whether two rows
 * are the same entry, and areContentsTheSame decides whether a matched row must be rebound. Both
 * methods first reject rows of different runtime classes, then branch on each known subtype. Any
 * other subtype makes them throw IllegalStateException, so a new SettingsListItem class must be
 * added to both.
 */
package app.settings.actions

import androidx.recyclerview.widget.DiffUtil
import app.list.item.DividerItem
import app.list.item.ImpressumItem
import app.list.item.SettingsAction
import app.list.item.SettingsAuthenticationItem
import app.list.item.SettingsHeaderItem
import app.list.item.SettingsListItem

internal class SettingsItemDiffCallback : DiffUtil.ItemCallback<SettingsListItem>() {
    override fun areContentsTheSame(
        oldItem: SettingsListItem,
        newItem: SettingsListItem
    ): Boolean {
        if(oldItem::class.java != newItem::class.java) return false
        if(oldItem is SettingsAction && newItem is SettingsAction) {
            return oldItem == newItem
        }
        if(oldItem is SettingsHeaderItem && newItem is SettingsHeaderItem) {
            return oldItem == newItem
        }
        if(oldItem is SettingsAuthenticationItem && newItem is SettingsAuthenticationItem) {
            return oldItem == newItem
        }
        if(oldItem is DividerItem && newItem is DividerItem) {
            // Dividers carry no compared data, so any two are treated as equal.
            return true
        }
        if(oldItem is ImpressumItem && newItem is ImpressumItem) {
            return oldItem == newItem
        }
        throw IllegalStateException("Please add new item types as well!")
    }

    override fun areItemsTheSame(
        oldItem: SettingsListItem,
        newItem: SettingsListItem
    ): Boolean {
        if(oldItem::class.java != newItem::class.java) return false
        if(oldItem is SettingsAction && newItem is SettingsAction) {
            return oldItem.id == newItem.id
        }
        if(oldItem is SettingsHeaderItem && newItem is SettingsHeaderItem) {
            // Headers are matched by string resource ID alone, so a header whose other fields
            // change is rebound in place rather than removed and reinserted.
            return oldItem.stringResId == newItem.stringResId
        }
        if(oldItem is SettingsAuthenticationItem && newItem is SettingsAuthenticationItem) {
            return oldItem.items == newItem.items
        }
        if(oldItem is DividerItem && newItem is DividerItem) {
            return true
        }
        if(oldItem is ImpressumItem && newItem is ImpressumItem) {
            // Any two ImpressumItem rows count as the same entry, and only their equals decides
            // whether the row is rebound.
            return true
        }
        throw IllegalStateException("Please add new item types as well!")
    }

}
