/*
 * Binds a streak header. setVariable stores the header, and executeBindings sets the backgrounds
 * of the dot and title views from resource ids the header supplies and formats the subtitle
 * string. The header is read only on a full invalidation or when a new one is set, and a null
 * header leaves every view untouched.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import app.streak.ui2.setDrawableBackground
import com.belriria.student.R
import app.course.chooser.StreakHeader

/**
 * Slots 1 to 4 of the six mapped entries become the superclass views.
 */
class StreakHeaderBindingImpl private constructor(f: DataBindingComponent?, view: View, os: Array<Any?>) :
    StreakHeaderBinding(
        f,
        view,
        os[1] as View,
        os[4] as View,
        os[2] as View,
        os[3] as TextView
    ) {
    private val mboundView0: ConstraintLayout
    /**
     * Bit 1 means a new header and bit 2 a full invalidation; -1 keeps every bit set until the
     * first pass.
     */
    private var mDirtyFlags: Long = -1

    constructor(f: DataBindingComponent?, view: View) : this(f, view, ViewDataBinding.mapBindings(f, view, 6, sIncludes, sViewsWithIds))

    /**
     * Every variable id is stored as the header, and the call always reports success.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        this.header = variable as StreakHeader?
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
        this.mboundView0 = os[0] as ConstraintLayout
        this.mboundView0.tag = null
        subtitleView.tag = null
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
        synchronized(this) { this.mDirtyFlags = 2 }
        requestRebind()
    }

    protected override fun executeBindings() {
        val mDirtyFlags: Long
        val streakHeader: StreakHeader?
        val subtitleArgRes: Int
        var subtitleArg: Number?
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        streakHeader = this.header
        // Both resource ids fall back to 0 when there is no header or nothing is dirty, but that
        // case skips the block below, so 0 is never applied.
        val titleBackground =
            if (mDirtyFlags and 3 == 0L || streakHeader == null) 0 else streakHeader.titleBackgroundRes()
        val dotBackground =
            if (mDirtyFlags and 3 == 0L || streakHeader == null) 0 else streakHeader.dotBackgroundRes()
        if (mDirtyFlags and 3 != 0L && streakHeader != null) {
            calendarDot.setDrawableBackground(dotBackground)
            titleView.setDrawableBackground(titleBackground)
            val subtitleContext = subtitleView.context
            val subtitleRes = streakHeader.subtitleRes()
            subtitleArg = streakHeader.subtitleArgRes()
            // The optional argument is itself a string resource that is resolved first
            val formatArgs = if (subtitleArg != null) {
                // The nullable Number from subtitleArgRes is narrowed to an Int resource id.
                subtitleArgRes = subtitleArg.toInt()
                arrayOf<Any?>(subtitleView.context.getString(subtitleArgRes))
            } else {
                // Without an argument the subtitle is formatted with an empty argument array.
                arrayOf<Any?>()
            }
            // For example, a header with an argument resource gets its subtitle format string
            // filled with that resource's text as the only argument.
            this.subtitleView.text = subtitleContext.getString(subtitleRes, *formatArgs)
        }
    }

    companion object {
        private val sIncludes: IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Views that have ids but no binding expressions, placed at slots 4 and 5 of the six-slot
         * array.
         */
        init {
            sViewsWithIds.put(R.id.frameLayout, 4)
            sViewsWithIds.put(R.id.textView, 5)
        }
    }
}
