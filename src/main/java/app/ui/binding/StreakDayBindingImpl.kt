/*
 * Binds one streak day row. setVariable stores the day and requests a rebind, and executeBindings
 * turns the day's title, label and state into text on two views plus a background drawable and
 * text colour on calendarDot. No observable fields are registered, so only a new day or
 * invalidateAll triggers an update.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import app.ui.binding.StreakDayState as AnswerState
import app.ui.binding.StreakDayModel as StreakDay2
import adapters.TextBindingAdapters

class StreakDayBindingImpl private constructor(f: DataBindingComponent?, view: View, os: Array<Any?>) :
    StreakDayBinding(f, view, os[2] as TextView, os[1] as TextView) {
    private val mboundView0: LinearLayout
    /**
     * Bit 1 means a new day and bit 2 a full invalidation; -1 keeps every bit set until the first
     * pass.
     */
    private var mDirtyFlags: Long = -1

    constructor(f: DataBindingComponent?, view: View) : this(f, view, ViewDataBinding.mapBindings(f, view, 3, sIncludes, sViewsWithIds))

    /**
     * Every variable id is taken as the day, and the call always reports success.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        this.day = variable as StreakDay2?
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1 }
        notifyPropertyChanged(33)
        requestRebind()
        return true
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    init {
        calendarDot.tag = null
        titleView.tag = null
        this.mboundView0 = os[0] as LinearLayout
        this.mboundView0.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        // Sets bit 2 only; mask 3 in executeBindings matches it, so a full pass reads the current
        // day.
        synchronized(this) { this.mDirtyFlags = 2 }
        requestRebind()
    }

    protected override fun executeBindings() {
        val mDirtyFlags: Long
        val streakDay: StreakDay2?
        val title: String?
        val label: String?
        val state: AnswerState?
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        streakDay = day
        // A null day leaves title, label and state null, so both texts are set to null in the
        // block below.
        if (mDirtyFlags and 3 == 0L || streakDay == null) {
            title = null
            label = null
            state = null
        } else {
            title = streakDay.title()
            label = streakDay.label()
            state = streakDay.state()
        }
        if (mDirtyFlags and 3 != 0L) {
            // Each state has its own background drawable. A null state leaves calendarDot's
            // background and colour as they were, while its label is still set.
            if (state != null) calendarDot.background = ContextCompat.getDrawable(
                calendarDot.context,
                when (state) {
                    AnswerState.CORRECT -> 2131231197
                    AnswerState.WRONG -> 2131231205
                    AnswerState.PARTIAL -> 2131231201
                    AnswerState.SKIPPED -> 2131231209
                    AnswerState.LOCKED -> 2131231118
                    AnswerState.CURRENT -> 2131231120
                }
            )
            TextBindingAdapters.setHtmlText(this.calendarDot, label)
            if (state != null) this.calendarDot.setTextColor(
                ContextCompat.getColor(
                    this.calendarDot.context, when (state) {
                        // The four answered states share one text colour, and LOCKED and CURRENT
                        // each use their own; for example SKIPPED gets the same colour as CORRECT.
                        AnswerState.CORRECT, AnswerState.WRONG, AnswerState.PARTIAL, AnswerState.SKIPPED -> 2131099843
                        AnswerState.LOCKED -> 2131100673
                        AnswerState.CURRENT -> 2131099815
                    }
                )
            )
            TextBindingAdapters.setHtmlText(titleView, title)
        }
    }

    companion object {
        private val sIncludes: IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
