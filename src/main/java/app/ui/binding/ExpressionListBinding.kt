/*
 * Binds an ExpressionListViewModel to the expression list screen: the toolbar, an included timer
 * view and an included loading button. executeBindings subscribes to several of the view model's
 * StateFlows, reads their current values and pushes them into the timer and button bindings and
 * the toolbar title. Emissions arrive through onFieldChange, which maps each registration slot to
 * a bit in mDirtyFlags, and the next pass reapplies only what those bits cover. Bit 0x80 (a new
 * view model) and 0x100 (the initial bind) fall within every flow's mask, so either one refreshes
 * everything. Both included bindings are executed at the end of each pass and follow this
 * binding's lifecycle owner.
 */
package app.ui.binding

import expressionlist.loadingState
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.model.ButtonStyle2
import app.timer.CountBackState
import app.timer.LearningTimerEventFlow as TimerEvent
import app.timer.TimerTime
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import expressionlist.ExpressionListViewModel

class ExpressionListBinding : ExpressionListBindingBase {
    /**
     * Cached adapters, created on first use and re-pointed at the current view model on each
     * rebind, so no new object is allocated per pass.
     */
    private var mViewModelOnStartLessonButtonClickedKotlinJvmFunctionsFunction0: StartLessonButtonClickAction? = null
    private var mViewModelOnTimerClickedKotlinJvmFunctionsFunction0: TimerClickAction? = null
    // one bit per observed flow, included binding and variable; 0x100 is the initial bind
    private var mDirtyFlags = -1L
    private val rootInstance: CoordinatorLayout
    private val contentInstance: ConstraintLayout

    // Static fields
    companion object {
        /**
         * Eight binding slots: the timer layout is included into slot 2 as slot 4, the loading
         * button into slot 3 as slot 5, and two views found by id fill slots 6 and 7.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(8)
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(2, arrayOf("timer_view"), intArrayOf(4), intArrayOf(2131558737))
            sIncludes.setIncludes(3, arrayOf("loading_button"), intArrayOf(5), intArrayOf(2131558656))
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(2131362010, 6)
            sViewsWithIds.put(2131362317, 7)
        }
    }

    constructor(
        handler: DataBindingComponent?,
        root: View,
    ) : this(handler, root, ViewDataBinding.mapBindings(handler, root, 8, sIncludes, sViewsWithIds))

    private constructor(
        handler: DataBindingComponent?,
        root: View,
        mapBindings: Array<Any?>,
    ) : super(
        handler,
        root,
        mapBindings[6] as AppBarLayout?,
        mapBindings[3] as ConstraintLayout?,
        mapBindings[5] as LoadingButtonBinding?,
        mapBindings[7] as RecyclerView?,
        mapBindings[4] as TimerViewBinding?,
        mapBindings[1] as MaterialToolbar?,
    ) {
        // After super has stored the mapped views, their tags are cleared and both included
        // bindings are attached as children of this binding.
        this.startLessonButtonContainer.tag = null
        setContainedBinding(buttonContainer)
        this.rootInstance = mapBindings[0] as CoordinatorLayout
        this.rootInstance.tag = null
        this.contentInstance = mapBindings[2] as ConstraintLayout
        this.contentInstance.tag = null
        setContainedBinding(timeContainer)
        this.toolbar.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    /**
     * Marks 0x80, which lies inside every mask in executeBindings, so the next pass re-registers
     * each flow against the new view model and refreshes all views.
     */
    override fun setViewModel(ViewModel: ExpressionListViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(65)
        requestRebind()
    }

    /**
     * These handlers react only to fieldId 0, marking one bit per source; any other fieldId is
     * reported as not handled.
     */
    fun onChangeButtonContainer(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    fun onChangeTimeContainer(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelLoadingState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelTimerTime(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelCountBackState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelTimerEvent(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    /**
     * Bit map: 0x01 page state flow, 0x02 timer child, 0x04 expressions state flow, 0x08
     * getLoadingState flow, 0x10 loadingState flow, 0x20 button child, 0x40 screenType flow, 0x80
     * view model, 0x100 initial bind.
     */
    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel: ExpressionListViewModel? = this.viewModel
        var screenType: ExpressionListType? = null
        var timerTime: TimerTime? = null
        var startLessonClickAction: StartLessonButtonClickAction? = null
        var timerClickAction: TimerClickAction? = null
        var countBackState: CountBackState? = null
        var timerEvent: TimerEvent? = null
        var loadingState: Boolean? = null
        // 0x1dd covers every bit except the two child-binding bits, since those alone need no view
        // model values.
        if ((dirtyFlags and 0x1ddL) != 0L) {
            // Registering in slot 0 subscribes to the flow, so its emissions come back through
            // onFieldChange with localFieldId 0; a null view model passes null, and the value
            // stays null.
            if ((dirtyFlags and 0x181L) != 0L) {
                val flow = viewModel?.getPageState()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
                timerTime = flow?.value
            }
            // Reached only with a non-null view model, so the click actions stay null otherwise
            // and the children get null listeners.
            if ((dirtyFlags and 0x180L) != 0L && viewModel != null) {
                var startLessonAction = this.mViewModelOnStartLessonButtonClickedKotlinJvmFunctionsFunction0
                if (startLessonAction == null) {
                    startLessonAction = StartLessonButtonClickAction()
                    this.mViewModelOnStartLessonButtonClickedKotlinJvmFunctionsFunction0 = startLessonAction
                }
                startLessonClickAction = startLessonAction.setValue(viewModel)
                var timerAction = this.mViewModelOnTimerClickedKotlinJvmFunctionsFunction0
                if (timerAction == null) {
                    timerAction = TimerClickAction()
                    this.mViewModelOnTimerClickedKotlinJvmFunctionsFunction0 = timerAction
                }
                timerClickAction = timerAction.setValue(viewModel)
            }
            if ((dirtyFlags and 0x184L) != 0L) {
                val flow = viewModel?.getExpressionsState()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, flow)
                countBackState = flow?.value
            }
            if ((dirtyFlags and 0x188L) != 0L) {
                val flow = viewModel?.getLoadingState()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, flow)
                timerEvent = flow?.value
            }
            // Example: a loadingState emission marks 0x10, so only this read and the setIsLoading
            // call run; the other locals stay null but their branches are skipped.
            if ((dirtyFlags and 0x190L) != 0L) {
                val flow = viewModel?.loadingState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, flow)
                loadingState = flow?.value
            }
            if ((dirtyFlags and 0x1c0L) != 0L) {
                val flow = viewModel?.screenType
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, flow)
                // If the view model is null, screenType stays null and the toolbar falls back to
                // the default title.
                if (flow != null) {
                    screenType = flow.value
                }
            }
        }
        if ((dirtyFlags and 0x190L) != 0L) {
            this.buttonContainer.setIsLoading(loadingState)
        }
        // Only the initial bind sets these fixed values: neither child is disabled and the button
        // uses the PRIMARY style.
        if ((dirtyFlags and 0x100L) != 0L) {
            val button = this.buttonContainer
            val disabled = java.lang.Boolean.FALSE
            button.setDisabled(disabled)
            this.buttonContainer.setStyle(ButtonStyle2.PRIMARY)
            timeContainer.setDisabled(disabled)
        }
        if ((dirtyFlags and 0x180L) != 0L) {
            this.buttonContainer.setOnClick(startLessonClickAction)
            timeContainer.setOnClick(timerClickAction)
        }
        if ((dirtyFlags and 0x181L) != 0L) {
            timeContainer.setTime(timerTime)
        }
        if ((dirtyFlags and 0x184L) != 0L) {
            timeContainer.setCountBackState(countBackState)
        }
        if ((dirtyFlags and 0x188L) != 0L) {
            timeContainer.setEvent(timerEvent)
        }
        // Passive, Active and Favourite each use their own string resource; a Category shows its
        // category's name; null or any other type shows the default string.
        if ((dirtyFlags and 0x1c0L) != 0L) {
            val toolbar = this.toolbar
            toolbar.title = if (screenType == ExpressionListType.Passive) {
                toolbar.context.getString(2132017536)
            } else if (screenType == ExpressionListType.Active) {
                toolbar.context.getString(2132017530)
            } else if (screenType == ExpressionListType.Favourite) {
                toolbar.context.getString(2132017533)
            } else if (screenType is ExpressionListType.Category) {
                screenType.category.name
            } else {
                toolbar.context.getString(2132017458)
            }
        }
        // Runs the children's own pending bindings now, so the included views update in this same
        // pass.
        timeContainer.executePendingBindings()
        this.buttonContainer.executePendingBindings()
    }

    /**
     * Also pending while either child has work, even when this binding's own flags are clear.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (timeContainer.hasPendingBindings()) {
            return true
        }
        if (buttonContainer.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Sets only the initial-bind bit and invalidates both children, so the next pass reapplies
     * everything here and in them.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 256L
        }
        timeContainer.invalidateAll()
        buttonContainer.invalidateAll()
        requestRebind()
    }

    /**
     * Slots 0, 2, 3, 4 and 6 are the flows registered in executeBindings, and 1 and 5 are the
     * timer and button children; slot 6 is handled inline and sets 0x40.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelTimerTime(fieldId)
            1 -> return onChangeTimeContainer(fieldId)
            2 -> return onChangeViewModelCountBackState(fieldId)
            3 -> return onChangeViewModelTimerEvent(fieldId)
            4 -> return onChangeViewModelLoadingState(fieldId)
            5 -> return onChangeButtonContainer(fieldId)
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                    }
                    return true
                }
            }
            else -> {}
        }
        return false
    }

    /**
     * Passed down so the included bindings observe their own flows under the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        timeContainer.setLifecycleOwner(lifecycleOwner)
        buttonContainer.setLifecycleOwner(lifecycleOwner)
    }

    class StartLessonButtonClickAction : Function0<Unit> {
        private var value: ExpressionListViewModel? = null

        /**
         * Returns itself only for a non-null view model, so a null yields no click handler.
         */
        fun setValue(value: ExpressionListViewModel?): StartLessonButtonClickAction? {
            this.value = value
            if (value == null) {
                return null
            }
            return this
        }

        /**
         * Calls onStartLessonButtonClicked on the view model set most recently.
         */
        override fun invoke() {
            value!!.onStartLessonButtonClicked()
        }
    }

    class TimerClickAction : Function0<Unit> {
        private var value: ExpressionListViewModel? = null

        fun setValue(value: ExpressionListViewModel?): TimerClickAction? {
            this.value = value
            if (value == null) {
                return null
            }
            return this
        }

        /**
         * Calls onShopButtonClicked on the view model set most recently.
         */
        override fun invoke() {
            value!!.onShopButtonClicked()
        }
    }
}
