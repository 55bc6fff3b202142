/*
 * Binds the heads-up area of a lesson screen to a LessonViewModel. This covers backgrounds chosen
 * by lesson type, a progress indicator, and an included timer view fed with a count-back state, a
 * timer time, a learning timer event, a click action and a visibility. Each observed state flow is
 * registered under a field id, and a change on it sets one bit in dirtyFlags; setViewModel and
 * invalidateAll set wider bits. executeBindings snapshots and clears the bits, re-reads only the
 * flows whose mask matches and applies the values. It then executes the included timer and
 * dropdown notification bindings.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import app.lesson.action.LessonViewModel
import app.lesson.progress2.FlowProgress
import app.streak.ui2.setFlowProgress
import app.streak.ui2.setLessonBackground
import app.timer.CountBackState
import app.timer.LearningTimerEventFlow
import app.timer.TimerTime
import app.timer.TimerVisibility
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.belriria.student.model.core.LessonType

/**
 * The slot order is fixed by the layout mapping: slots 6 and 7 are the included timer and dropdown
 * bindings from includes, and slots 8 and 9 come from viewsWithIds.
 */
class LessonHudBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : BaseLessonHudBinding(
    bindingComponent,
    root,
    bindings[9] as ConstraintLayout,
    bindings[7] as DropdownNotificationHudBinding,
    bindings[5] as ConstraintLayout,
    bindings[4] as FragmentContainerView,
    bindings[1] as AppBarLayout,
    bindings[3] as LinearProgressIndicator,
    bindings[6] as TimerViewBinding,
    bindings[8] as MaterialToolbar,
) {

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds))

    /**
     * A single TimerClickAction is created the first time the binding runs with a model, and it is
     * reused after that.
     */
    private var timerClickAction: TimerClickAction? = null
    /**
     * All bits start set, but invalidateAll in init replaces them with 0x200. Bits 0x1, 0x4, 0x10,
     * 0x20, 0x40 and 0x80 follow the flows registered under field ids 0, 2, 4, 5, 6 and 7. Bit
     * 0x100 marks a new view model and 0x200 a full rebind.
     */
    private var dirtyFlags: Long = -1L
    private val rootLayout: CoordinatorLayout = bindings[0] as CoordinatorLayout
    private val timerLayout: ConstraintLayout = bindings[2] as ConstraintLayout

    init {
        setContainedBinding(dropdownNotification)
        notificationContainer.tag = null
        fragmentContainer.tag = null
        appBar.tag = null
        rootLayout.tag = null
        timerLayout.tag = null
        progressIndicator.tag = null
        setContainedBinding(timerView)
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun setViewModel(viewModel: LessonViewModel?) {
        this.viewModel = viewModel
        // Bit 0x100 is in every read mask, so all six flows and the click action are rebuilt
        // against the new model.
        synchronized(this) { dirtyFlags = dirtyFlags or 0x100L }
        notifyPropertyChanged(48)
        requestRebind()
    }

    /**
     * Each handler like this sets only its own bit, and only when at is 0, which is also the value
     * it returns.
     */
    fun onTimerChanged(at: Int): Boolean = (at == 0).also {
        if (it) synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
    }

    fun onSelectedChanged(at: Int): Boolean = (at == 0).also {
        if (it) synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
    }

    fun onLessonTypeChanged(at: Int): Boolean = (at == 0).also {
        if (it) synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
    }

    fun onNotificationChanged(at: Int): Boolean = (at == 0).also {
        if (it) synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
    }

    fun onStateChanged(at: Int): Boolean = (at == 0).also {
        if (it) synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
    }

    fun onTimerVisibilityChanged(at: Int): Boolean = (at == 0).also {
        if (it) synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
    }

    fun onHudChanged(at: Int): Boolean = (at == 0).also {
        if (it) synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
    }

    /**
     * Field id n sets bit 1 shl n. For example, id 5 sets 0x20, which only mask 800 (0x320)
     * contains, so only the timer time is re-read and applied.
     */
    override fun onFieldChange(at: Int, target: Any?, id: Int): Boolean = when (at) {
        0 -> onNotificationChanged(id)
        1 -> onHudChanged(id)
        2 -> onTimerVisibilityChanged(id)
        3 -> onTimerChanged(id)
        4 -> onLessonTypeChanged(id)
        5 -> onStateChanged(id)
        6 -> onSelectedChanged(id)
        7 -> (id == 0).also {
            if (it) synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
        }
        else -> false
    }

    /**
     * The masks are decimal: 1013 is 0x3F5, the union of every bit that triggers a read. After
     * setViewModel the mask is 0x100, so every block runs except setTimerActive, which needs 512
     * (0x200). If only 0x2 or 0x8 is set, no mask matches and no view is written.
     */
    override fun executeBindings() {
        val mask: Long
        val countBack: CountBackState?
        val visibility: TimerVisibility?
        val state: LearningTimerEventFlow?
        val lessonType: LessonType?
        val timerTime: TimerTime?
        val clickAction: TimerClickAction?
        val flow: FlowProgress?

        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so changes arriving during this
            // pass set bits for the next one.
            mask = dirtyFlags
            dirtyFlags = 0L
        }

        val viewModel = this.viewModel
        if (mask and 1013L != 0L) {
            countBack = if (mask and 769L != 0L) {
                val stateFlow = viewModel?.getExpressionsState()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow)
                stateFlow?.value
            } else null

            visibility = if (mask and 772L != 0L) {
                val stateFlow = viewModel?.getPageIndexState()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, stateFlow)
                stateFlow?.value
            } else null

            // With no model, the timer receives a null click action; with a model, the same cached
            // instance is pointed at it.
            clickAction = if (mask and 768L != 0L && viewModel != null) {
                (timerClickAction ?: TimerClickAction().also { timerClickAction = it }).withViewModel(viewModel)
            } else null

            lessonType = if (mask and 784L != 0L) {
                val stateFlow = viewModel?.observeLessonType()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, stateFlow)
                stateFlow?.value
            } else null

            timerTime = if (mask and 800L != 0L) {
                val stateFlow = viewModel?.getPageState()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, stateFlow)
                stateFlow?.value
            } else null

            flow = if (mask and 832L != 0L) {
                val stateFlow = viewModel?.observeDialogEvents()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, stateFlow)
                stateFlow?.value
            } else null

            state = if (mask and 896L != 0L) {
                val stateFlow = viewModel?.getLoadingState()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, stateFlow)
                stateFlow?.value
            } else null
        } else {
            clickAction = null
            flow = null
            countBack = null
            visibility = null
            state = null
            lessonType = null
            timerTime = null
        }

        if (mask and 784L != 0L) {
            // These two helpers run even when lessonType is null. The root background below
            // changes only for a non-null type and otherwise keeps its previous value.
            fragmentContainer.setLessonBackground(lessonType)
            appBar.setLessonBackground(lessonType)

            lessonType?.let { lType ->
                rootLayout.setBackgroundResource(
                    when (lType) {
                        // Both chat bot types share one colour resource, and every other type uses
                        // the other.
                        LessonType.CHAT_BOT, LessonType.AI_CHAT_BOT -> 2131099699
                        else -> 2131099878
                    }
                )
            }
        }
        if (mask and 832L != 0L) {
            // A null progress value leaves the indicator as it was.
            flow?.let { progressIndicator.setFlowProgress(it) }
        }
        if (mask and 768L != 0L) {
            timerView.setClickAction(clickAction)
        }
        if (mask and 512L != 0L) {
            // Only a full rebind marks the timer active; setViewModel alone does not.
            timerView.setTimerActive(true)
        }
        if (mask and 896L != 0L) {
            timerView.setLearningTimerEvent(state)
        }
        if (mask and 769L != 0L) {
            timerView.setCountBack(countBack)
        }
        if (mask and 800L != 0L) {
            timerView.setTimerTime(timerTime)
        }
        if (mask and 772L != 0L) {
            // Only SHOW makes the timer visible; any other value, or null, hides it.
            timerView.root.setVisibility(
                if (visibility == TimerVisibility.SHOW) View.VISIBLE else View.GONE
            )
        }
        // The included bindings run on every pass, whichever bits were dirty.
        timerView.executePendingBindings()
        dropdownNotification.executePendingBindings()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (dirtyFlags != 0L) return true }
        return timerView.hasPendingBindings() || dropdownNotification.hasPendingBindings()
    }

    override fun invalidateAll() {
        // This assigns 0x200 instead of OR-ing it in. Because 0x200 is in every mask, every flow
        // is re-read and the timer is marked active, and both children are invalidated before the
        // rebind is requested.
        synchronized(this) { dirtyFlags = 0x200L }
        timerView.invalidateAll()
        dropdownNotification.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        // The owner is passed on to both included bindings so that their observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner)
        timerView.setLifecycleOwner(lifecycleOwner)
        dropdownNotification.setLifecycleOwner(lifecycleOwner)
    }

    // Forwards timer clicks to the bound view model.
    class TimerClickAction : () -> Any? {
        private var viewModel: LessonViewModel? = null

        /**
         * It returns this only for a non-null model, so callers get null rather than an action
         * with no model.
         */
        fun withViewModel(viewModel: LessonViewModel?): TimerClickAction? {
            this.viewModel = viewModel
            return viewModel?.let { this }
        }

        /**
         * This expects withViewModel to have stored a non-null model first; otherwise the !!
         * throws.
         */
        override fun invoke(): Any? {
            viewModel!!.onTimerClicked()
            return null
        }
    }

    companion object {
        private val includes = ViewDataBinding.IncludedLayouts(10)
        private val viewsWithIds: SparseIntArray? = SparseIntArray()

        init {
            // Slot 2, the timer layout, includes timer_view, whose binding is stored in slot 6.
            // Slot 5 includes dropdown_notification_hud, whose binding is stored in slot 7.
            includes.setIncludes(2, arrayOf("timer_view"), intArrayOf(6), intArrayOf(2131558737))
            includes.setIncludes(5, arrayOf("dropdown_notification_hud"), intArrayOf(7), intArrayOf(2131558477))

            // Maps two view ids to slot 8, the toolbar, and slot 9.
            viewsWithIds?.apply {
                put(2131363135, 8)
                put(2131362171, 9)
            }
        }
    }
}
