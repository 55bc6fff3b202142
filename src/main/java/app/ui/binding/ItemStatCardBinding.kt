/*
 * Binds a stat card layout: each typed setter stores its value, sets one dirty bit, sends a
 * property-change notice and asks for a rebind, and executeBindings later refreshes only the view
 * groups whose mask shares a bit with the pending flags. The bit 0x80 is the full-rebind bit.
 * Every group mask includes 0x80, so after invalidateAll the next executeBindings refreshes all
 * groups. An included shimmer binding rides along: the lifecycle owner, pending checks,
 * invalidation, the badge value and execution are all passed through to it.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import app.learning.progress.LearningResults
import app.streak.ui2.setVisibleIfNotNull
import app.streak.ui2.updateCardText
import app.streak.ui2.updateCardTicker
import app.streak.ui2.updateCardTitle
import com.robinhood.ticker.TickerView
import profile.StatType

/**
 * The array position cast for each base-class view must match the slot mapBindings gives that
 * view: slot 0 is the root layout and slot 12 the included shimmer binding.
 */
class ItemStatCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : CardBindingBase(
    bindingComponent,
    view,
    bindings[3] as TickerView,
    bindings[4] as TextView,
    bindings[5] as TickerView,
    bindings[6] as TextView,
    bindings[2] as TextView,
    bindings[1] as View,
    bindings[11] as AppCompatImageButton,
    bindings[10] as TextView,
    bindings[8] as TickerView,
    bindings[9] as TextView,
    bindings[7] as TextView,
    bindings[12] as ShimmerItemBinding
) {
    /**
     * Maps 16 view slots out of the inflated view using the companion's include and id tables,
     * which the companion init has filled before any instance is built.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        view: View
    ) : this(
        bindingComponent,
        view,
        mapBindings(
            bindingComponent,
            view,
            16,
            sIncludes,
            sViewsWithIds
        )
    )

    /**
     * Begins with every bit set, but the init block's invalidateAll then replaces this with just
     * the full-rebind bit.
     */
    private var dirtyFlags = -0x1L
    private val mboundView0: ConstraintLayout
    /**
     * Returns false for every id, so values reach this binding only through the typed setters
     * below.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    /**
     * Bit 0x8 is shared by the 0xA8 group (tickers and texts) and the 0x88 group (titles and
     * backgrounds), so a new card type redraws both.
     */
    override fun setCardType(cardType: StatType?) {
        this.cardType = cardType
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    /**
     * Bit 0x10 appears only in the 0x90 mask, whose only work is handing the value to the shimmer
     * binding.
     */
    override fun setShowBadge(showBadge: Boolean?) {
        this.showBadge = showBadge
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10
        }
        notifyPropertyChanged(24)
        super.requestRebind()
    }

    /**
     * Bit 0x20 appears only in the 0xA8 mask, so new stats redraw tickers and texts but leave
     * titles and backgrounds alone.
     */
    override fun setStats(stats: LearningResults?) {
        this.stats = stats
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    /**
     * Bit 0x2 is read only by the 0x82 group, which puts this listener on the action button and
     * passes it to setVisibleIfNotNull.
     */
    override fun setOnCardClick(onClickListener: View.OnClickListener?) {
        this.onClickListener = onClickListener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
        }
        notifyPropertyChanged(38)
        super.requestRebind()
    }

    /**
     * Bit 0x40 is read only by the 0xC0 group, which attaches this listener to both the root
     * layout and the action label.
     */
    override fun setOnActionClick(onClickListener: View.OnClickListener?) {
        actionClickListener = onClickListener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40
        }
        notifyPropertyChanged(40)
        super.requestRebind()
    }

    /**
     * Bit 0x4 is read only by the 0x84 group, which sets the action label's text and passes the
     * same value to setVisibleIfNotNull.
     */
    override fun setAmountText(amountLabel: String?) {
        this.amountLabel = amountLabel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4
        }
        notifyPropertyChanged(44)
        super.requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        shimmerItem.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Reports pending work if this binding has any flag set or the shimmer binding does. The lock
     * is released before the shimmer binding is asked.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (shimmerItem.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assigns 0x80 instead of OR-ing it in. Because every group mask contains 0x80, the next pass
     * redraws everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80
        }
        shimmerItem.invalidateAll()
        super.requestRebind()
    }

    /**
     * Only local field 0 is handled, and its object is cast to the shimmer binding. Any other id
     * reports no change.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return onChangeShimmerItem(
                `object` as ShimmerItemBinding,
                fieldId
            )
        }
        return false
    }

    /**
     * For field id 0 it sets bit 0x1, which no group mask contains. That bit only keeps
     * hasPendingBindings true until the next executeBindings clears it.
     */
    private fun onChangeShimmerItem(
        shimmerItemBinding: ShimmerItemBinding,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    /**
     * The flags are copied and zeroed under the lock, so a setter that runs during this pass
     * leaves its bit for the next pass. Each field is also read once into a local.
     */
    protected override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val onClickListener = this.onClickListener
        val amountLabel = this.amountLabel
        val cardType = this.cardType
        val showBadge = this.showBadge
        val stats = this.stats
        val actionClickListener = this.actionClickListener
        // Example: after only setStats the flags are 0x20. 0x20 and 0xA8 gives 0x20, so this group
        // runs, while 0x20 and 0x88 gives 0, so titles and backgrounds are skipped.
        if (flags and 0xA8L != 0L) {
            tickerPrimary.updateCardTicker(cardType, 1, stats)
            primaryText.updateCardText(cardType, stats, true, 1)
            // Hours are shown for time cards when there are any, or when hours and minutes are both zero.
            val showHours = cardType == StatType.TIME_SPENT_IN_APP && stats != null &&
                (stats.hoursSpentInApp > 0 || stats.hoursSpentInApp == 0 && stats.minutesSpentInApp == 0)
            tickerSecondary.setVisibility(if (showHours) View.VISIBLE else View.GONE)
            // The hours value is null whenever the secondary ticker is hidden, so its text is
            // cleared rather than left stale.
            val hours: Int? = if (showHours) stats?.hoursSpentInApp else null
            tickerSecondary.setText(hours?.toString())
            tickerSecondary.setTextColor(
                ContextCompat.getColor(tickerSecondary.getContext(), cardType.textColor)
            )
            secondaryText.updateCardText(cardType, stats, false, 1)
            tickerTertiary.updateCardTicker(cardType, 2, stats)
            tertiaryText.updateCardText(cardType, stats, true, 2)
        }
        if (flags and 0x88L != 0L) {
            titleText.updateCardTitle(cardType, 1)
            // Each card type picks its own drawable for the background view, and a second lookup
            // picks the drawable for the root layout.
            val backgroundId: Int = when (cardType) {
                StatType.TIME_SPENT_IN_APP -> 2131231568
                StatType.STARS -> 2131231825
                StatType.STREAK -> 2131231843
            }
            cardBackground.setBackground(
                ContextCompat.getDrawable(cardBackground.getContext(), backgroundId)
            )
            val cardDrawableId: Int = when (cardType) {
                StatType.TIME_SPENT_IN_APP -> 2131232042
                StatType.STARS -> 2131232041
                StatType.STREAK -> 2131232040
            }
            mboundView0.setBackground(
                ContextCompat.getDrawable(mboundView0.getContext(), cardDrawableId)
            )
            titleSecondary.updateCardTitle(cardType, 2)
        }
        if (flags and 0x82L != 0L) {
            actionButton.setOnClickListener(onClickListener)
            actionButton.setVisibleIfNotNull(onClickListener)
        }
        if (flags and 0xC0L != 0L) {
            mboundView0.setOnClickListener(actionClickListener)
            actionLabel.setOnClickListener(actionClickListener)
        }
        if (flags and 0x84L != 0L) {
            TextViewBindingAdapter.setText(actionLabel, amountLabel)
            actionLabel.setVisibleIfNotNull(amountLabel)
        }
        if (flags and 0x90L != 0L) {
            shimmerItem.setShowBadge(showBadge)
        }
        // Runs on every pass whatever the flags are, so a badge value just handed over is applied
        // to the shimmer views at once.
        shimmerItem.executePendingBindings()
    }

    companion object {
        /**
         * Sized for the same 16 slots as mapBindings. The include entry places the
         * item_selectable_shimmer layout, found under the root at index 0, into slot 12, and the
         * id table maps three view ids to slots 13 to 15.
         */
        private val sIncludes: IncludedLayouts = IncludedLayouts(16)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(
                0,
                arrayOf("item_selectable_shimmer"),
                intArrayOf(12),
                intArrayOf(2131558636)
            )
            sViewsWithIds.put(2131362167, 13)
            sViewsWithIds.put(2131362340, 14)
            sViewsWithIds.put(2131362906, 15)
        }
    }

    /**
     * mapBindings has already found the views by their tags, so the tags are cleared here.
     * mboundView0 must be assigned before its own setTag call. The init then registers the shimmer
     * binding as contained, tags the root and schedules the first full bind.
     */
    init {
        tickerPrimary.setTag(null)
        primaryText.setTag(null)
        tickerSecondary.setTag(null)
        secondaryText.setTag(null)
        titleText.setTag(null)
        cardBackground.setTag(null)
        actionButton.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        actionLabel.setTag(null)
        tickerTertiary.setTag(null)
        tertiaryText.setTag(null)
        titleSecondary.setTag(null)
        setContainedBinding(shimmerItem)
        setRootTag(view)
        invalidateAll()
    }
}
