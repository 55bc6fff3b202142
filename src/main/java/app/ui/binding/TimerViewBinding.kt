/*
 * Binds the learning-timer view. Of its seven stored variables, only the remaining time, the click
 * action and the disabled flag reach views. Each setter stores its value, ORs a bit into
 * mDirtyFlags under the lock and requests a rebind. executeBindings then takes and clears the bits
 * and updates only the views whose bit, or the initial-bind bit 16, is set. The alias setters
 * write the same fields, so either name a container uses lands on one variable.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.timer.CountBackState
import app.timer.LearningTimerEventFlow
import app.timer.LearningTimerEventFlow as TimerEvent
import app.timer.TimerTime
import com.belriria.student.R
import java.util.Locale

/**
 * Binding of layout timer_view: the learning timer shown in the lesson and expression-list headers. Its containers
 * set it under two sets of names (time / timerTime, countBackState / countBack, event / learningTimerEvent,
 * onClick / clickAction); each pair is one variable. The remaining learning time is shown as m:ss, a click runs
 * the click action, and a disabled timer is not enabled; the other variables are kept.
 */
class TimerViewBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    private val timeText: TextView = ViewCompat.requireViewById(root, R.id.timeText)

    private var mTimerTime: TimerTime? = null
    private var mCountBack: CountBackState? = null
    private var mEvent: TimerEvent? = null
    private var mLearningTimerEvent: LearningTimerEventFlow? = null
    private var mClickAction: (() -> Any?)? = null
    private var mDisabled: Boolean? = null
    private var mTimerActive: Boolean? = null

    /**
     * Created once, it reads mClickAction at click time, so a new action takes effect even before
     * the rebind runs.
     */
    private val clickListener = View.OnClickListener { mClickAction?.invoke() }

    // bit 1: time, bit 2: click action, bit 4: disabled, bit 8: other state, bit 16: initial bind
    private var mDirtyFlags = -1L

    /**
     * invalidateAll replaces the -1 start value with bit 16 alone, and every section tests that
     * bit, so the first pass fills every view.
     */
    init {
        setRootTag(root)
        invalidateAll()
    }

    fun getTimerTime(): TimerTime? = mTimerTime

    fun setTimerTime(timerTime: TimerTime?) {
        mTimerTime = timerTime
        markDirty(0x1L)
    }

    fun setTime(time: TimerTime?) = setTimerTime(time)

    fun getCountBack(): CountBackState? = mCountBack

    fun setCountBack(countBack: CountBackState?) {
        mCountBack = countBack
        // No section of executeBindings tests bit 8, so this setter and the other bit-8 setters
        // only store their value and schedule a rebind that changes no view.
        markDirty(0x8L)
    }

    fun setCountBackState(countBackState: CountBackState?) = setCountBack(countBackState)

    fun getEvent(): TimerEvent? = mEvent

    fun setEvent(event: TimerEvent?) {
        mEvent = event
        markDirty(0x8L)
    }

    fun getLearningTimerEvent(): LearningTimerEventFlow? = mLearningTimerEvent

    fun setLearningTimerEvent(learningTimerEvent: LearningTimerEventFlow?) {
        mLearningTimerEvent = learningTimerEvent
        markDirty(0x8L)
    }

    fun getClickAction(): (() -> Any?)? = mClickAction

    fun setClickAction(clickAction: (() -> Any?)?) {
        mClickAction = clickAction
        markDirty(0x2L)
    }

    fun setOnClick(onClick: (() -> Unit)?) = setClickAction(onClick)

    fun getDisabled(): Boolean? = mDisabled

    fun setDisabled(disabled: Boolean?) {
        mDisabled = disabled
        markDirty(0x4L)
    }

    fun getTimerActive(): Boolean? = mTimerActive

    fun setTimerActive(timerActive: Boolean?) {
        mTimerActive = timerActive
        markDirty(0x8L)
    }

    private fun markDirty(flag: Long) {
        synchronized(this) { mDirtyFlags = mDirtyFlags or flag }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        // Reading and clearing the flags together under the lock means that a setter running
        // during the pass sets a fresh bit and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x11L != 0L) {
            // A null TimerTime clears the text. For example, 125 remaining seconds show as 2:05.
            timeText.text = mTimerTime?.let { formatSeconds(it.remainingLearningSeconds) }
        }
        if (dirtyFlags and 0x12L != 0L) {
            // setOnClickListener makes the view clickable, so isClickable has to be set after it
            // to leave the view unclickable when no action is set.
            root.setOnClickListener(clickListener)
            root.isClickable = mClickAction != null
        }
        if (dirtyFlags and 0x14L != 0L) {
            // safeUnbox turns a null mDisabled into false, so an unset flag leaves the view
            // enabled.
            root.isEnabled = !ViewDataBinding.safeUnbox(mDisabled)
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x10L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    private fun formatSeconds(seconds: Long): String {
        // Negative values clamp to 0:00, and minutes are not wrapped into hours, so 3725 seconds
        // give 62:05. Locale.ROOT keeps the digits ASCII whatever the device locale.
        val total = if (seconds < 0L) 0L else seconds
        return String.format(Locale.ROOT, "%d:%02d", total / 60L, total % 60L)
    }
}
