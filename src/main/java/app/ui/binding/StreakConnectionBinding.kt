/*
 * Draws the connecting line of a streak day. Three properties store the position, colour and
 * drawable, and each sets its own dirty bit. executeBindings applies the drawable and the tint to
 * the line image only when its bit or the initial-bind bit is set. setVariable accepts no ids, so
 * the values arrive only through the properties.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.streak.ui.ConnectionPosition
import com.belriria.student.R

/**
 * Binding of layout item_streak_connection, included in item_streak as connection: the line that joins the days
 * of a streak, drawn with lineDrawable tinted lineColor. connectionPosition is kept.
 */
class StreakConnectionBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private val line: ImageView = ViewCompat.requireViewById(root, R.id.line)

    private var mConnectionPosition: ConnectionPosition? = null
    /**
     * 0 means no tint, and it is also the value before any set.
     */
    private var mLineColor: Int = 0
    private var mLineDrawable: Drawable? = null

    // bit 1: connectionPosition, bit 2: lineColor, bit 4: lineDrawable, bit 8: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    var connectionPosition: ConnectionPosition?
        get() = mConnectionPosition
        set(value) {
            mConnectionPosition = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    var lineColor: Int
        get() = mLineColor
        set(value) {
            mLineColor = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            requestRebind()
        }

    var lineDrawable: Drawable?
        get() = mLineDrawable
        set(value) {
            mLineDrawable = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Mask 0xc means drawable or initial bind. Setting only lineColor gives flags 0x2, which
        // skips this step and keeps the current drawable.
        if (dirtyFlags and 0xcL != 0L) {
            line.setImageDrawable(mLineDrawable)
        }
        // Mask 0xa means colour or initial bind, so a new drawable alone (flags 0x4) keeps the
        // tint already applied.
        if (dirtyFlags and 0xaL != 0L) {
            // no colour set yet: the drawable keeps its own
            line.imageTintList = if (mLineColor != 0) ColorStateList.valueOf(mLineColor) else null
        }
    }

    override fun invalidateAll() {
        // Marks only the initial-bind bit, which both masks contain, so the next pass reapplies
        // both drawable and tint.
        synchronized(this) { mDirtyFlags = 0x8L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
