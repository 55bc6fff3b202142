/*
 * Renders ChooserItem values with one view holder type and one layout, switching on the item's
 * class in onBindViewHolder. Each bind first resets the click listener, selection, alpha and
 * visibility, because recycled holders keep whatever the previous item set. ListAdapter diffs the
 * items with DIFF, and every tap is passed to onItemClicked with the item bound at that time.
 */
package com.belriria.student.feature.onboarding.onboarding_item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.chooser.ChooserCta
import app.course.chooser.ChooserItem
import app.course.chooser.ItemState
import app.course.chooser.Resource
import app.course.chooser.StreakHeader
import com.belriria.student.R

/** The items of an onboarding chooser step: its header, the choosable items and the call to action. */
class ChooserItemsAdapter(
    private val onItemClicked: (ChooserItem) -> Unit,
) : ListAdapter<ChooserItem, ChooserItemsAdapter.ItemViewHolder>(DIFF) {

    /**
     * Looks up the three views once per holder; requireViewById throws if the layout lacks any of
     * them.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = ViewCompat.requireViewById<ImageView>(view, R.id.icon)
        val title: TextView = ViewCompat.requireViewById<TextView>(view, R.id.title)
        val subtitle: TextView = ViewCompat.requireViewById<TextView>(view, R.id.subtitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.onboarding_chooser_item, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        // The listener captures the item bound here, so it is replaced on every bind.
        holder.itemView.setOnClickListener { onItemClicked(item) }
        holder.itemView.isSelected = false
        holder.itemView.alpha = 1f
        holder.icon.isVisible = true
        holder.subtitle.isVisible = false
        when (item) {
            is StreakHeader -> {
                holder.icon.setImageResource(item.dotBackgroundRes())
                // With an argument resource, subtitleRes is formatted with the string of
                // subtitleArgRes as its one argument; otherwise subtitleRes is used as is.
                holder.title.text = item.subtitleArgRes()
                    ?.let { context.getString(item.subtitleRes(), context.getString(it)) }
                    ?: context.getString(item.subtitleRes())
            }

            is Resource<*> -> {
                holder.icon.setImageResource(item.icon())
                // Title and subtitle are either string resource ids (Int), resolved through the
                // context, or any other value shown through toString().
                holder.title.text = item.title.let { if (it is Int) context.getString(it) else it.toString() }
                item.subTitle?.let {
                    holder.subtitle.isVisible = true
                    holder.subtitle.text = if (it is Int) context.getString(it) else it.toString()
                }
                // SELECTED marks the row selected and DISABLED dims it to half opacity; any other
                // state keeps it fully opaque.
                holder.itemView.isSelected = item.state == ItemState.SELECTED
                holder.itemView.alpha = if (item.state == ItemState.DISABLED) 0.5f else 1f
            }

            is ChooserCta -> {
                holder.icon.isVisible = false
                holder.title.setText(R.string.cant_find_desired_target_language)
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ChooserItem>() {
            // Identity is the class alone, so two items of the same class count as the same item;
            // areContentsTheSame then uses equals to decide whether it is rebound.
            override fun areItemsTheSame(oldItem: ChooserItem, newItem: ChooserItem): Boolean =
                oldItem::class == newItem::class
            override fun areContentsTheSame(oldItem: ChooserItem, newItem: ChooserItem): Boolean = oldItem == newItem
        }
    }
}
