/*
 * Keeps the streak result screen in step with a LessonResultStreakView. Setting the view model
 * marks every flow-backed part dirty, and executeBindings then reads the title, subtitle, count,
 * share flag, animation state and intro flag as StateFlows and registers a listener on each. A
 * later emission reaches onFieldChange with its slot, which sets only that part's flag, so the
 * next bind redoes just that part. The included popup follows this binding's lifecycle owner,
 * invalidation and execution.
 */
package binding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.streak.display.LessonResultStreakView
import app.streak.ui.AnimState
import com.belriria.student.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of layout lesson_result_streak (LessonResultStreakFragment): the streak's title, subtitle and count,
 * the list of the streak's days (with the background and mask shown on large screens), the share button
 * (shown when the streak can be shared), the continue button, the screen's animation stages, and the [streakPopup] placed above a day.
 */
class LessonResultStreakBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 6) {

    /**
     * Holds one dirty bit per FLAG_ constant. Bits are set by setters and onFieldChange under the
     * lock and cleared at the start of executeBindings.
     */
    private var mDirtyFlags = -1L

    @JvmField
    val counterTextView: TextView = bindings[3] as TextView

    @JvmField
    val streakRecyclerViewBackground: View = bindings[4] as View

    @JvmField
    val streakRecyclerView: RecyclerView = bindings[5] as RecyclerView

    @JvmField
    val streakRecyclerViewBackgroundMask: View = bindings[6] as View

    @JvmField
    val shareButton: MaterialButton = bindings[7] as MaterialButton

    @JvmField
    val streakPopup: LessonResultStreakPopupBinding = bindings[9] as LessonResultStreakPopupBinding

    private val titleText: TextView = bindings[1] as TextView

    private val subtitleText: TextView = bindings[2] as TextView

    private val continueButton: MaterialButton = bindings[8] as MaterialButton

    private val mboundView0: FrameLayout = bindings[0] as FrameLayout

    /**
     * Both listeners read viewModel at click time, so a view model set later is reached without
     * reattaching them.
     */
    private val mCallback1 = View.OnClickListener { viewModel?.onPrimaryButtonClicked() }

    private val mCallback2 = View.OnClickListener { viewModel?.onContinueClicked() }

    private var viewModel: LessonResultStreakView? = null

    private var isLoading: Boolean? = null

    /**
     * Maps the ten views of the layout: index 0 is the root, 1 to 8 come from sViewsWithIds, and 9
     * is the included popup.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds))

    init {
        // Registers the popup as a child binding before invalidateAll, which then invalidates it
        // too.
        setContainedBinding(streakPopup)
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    fun getViewModel(): LessonResultStreakView? = viewModel

    /**
     * FLAG_VIEW_MODEL is in every part's mask, so all six flows are read again from the new view
     * model and their listeners move to it.
     */
    fun setViewModel(viewModel: LessonResultStreakView?) {
        this.viewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_VIEW_MODEL }
        notifyPropertyChanged(BR_VIEW_MODEL)
        requestRebind()
    }

    /** Enables the continue button (once the streak's fine print has been shown). */
    fun setPrimaryButtonActive(active: Boolean) {
        // Changes the button directly, outside the dirty flags, and executeBindings never writes
        // isEnabled, so the value stays.
        continueButton.isEnabled = active
    }

    fun getIsLoading(): Boolean? = isLoading

    /**
     * Sets no dirty bit, and executeBindings does not read the value; it is kept and returned by
     * getIsLoading.
     */
    fun setIsLoading(isLoading: Boolean?) {
        this.isLoading = isLoading
        notifyPropertyChanged(BR_IS_LOADING)
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR_VIEW_MODEL -> setViewModel(value as LessonResultStreakView?)
            BR_IS_LOADING -> setIsLoading(value as Boolean?)
            else -> return false
        }
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        streakPopup.lifecycleOwner = lifecycleOwner
    }

    /**
     * Local ids 0 to 5 are the slots passed to updateStateFlowRegistration in executeBindings, so
     * a slot and its flag must change together. Only fieldId 0 counts: for example, a new title
     * value arrives as (0, flow, 0) and sets FLAG_TITLE 0x1.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        val flag = when (localFieldId) {
            0 -> FLAG_TITLE
            1 -> FLAG_SUBTITLE
            2 -> FLAG_STREAK_COUNT
            3 -> FLAG_CAN_SHARE
            4 -> FLAG_ANIM_STATE
            5 -> FLAG_INTRO_NEEDED
            else -> return false
        }
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or flag }
        return true
    }

    /**
     * Sets FLAG_ALL, which every part's mask includes, so the next bind redoes all parts and
     * reattaches the click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        streakPopup.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return streakPopup.hasPendingBindings()
    }

    override fun executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // written raises new bits for a later bind instead of being lost.
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = viewModel
        val titleFlags = FLAG_TITLE or FLAG_VIEW_MODEL or FLAG_ALL
        val subtitleFlags = FLAG_SUBTITLE or FLAG_VIEW_MODEL or FLAG_ALL
        val countFlags = FLAG_STREAK_COUNT or FLAG_VIEW_MODEL or FLAG_ALL
        val shareFlags = FLAG_CAN_SHARE or FLAG_VIEW_MODEL or FLAG_ALL
        val animFlags = FLAG_ANIM_STATE or FLAG_VIEW_MODEL or FLAG_ALL
        // Worked example: after only FLAG_TITLE, dirtyFlags is 0x1. titleFlags is 0x31, so the
        // title is redone, while subtitleFlags 0x32 and the other masks give zero and are skipped.
        if (dirtyFlags and titleFlags != 0L) {
            val flow = viewModel?.observeTitle()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            titleText.text = flow?.value
        }
        if (dirtyFlags and subtitleFlags != 0L) {
            val flow = viewModel?.observeSubtitle()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, flow)
            subtitleText.text = flow?.value
        }
        if (dirtyFlags and countFlags != 0L) {
            val flow = viewModel?.observeStreakCount()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, flow)
            counterTextView.text = flow?.value?.toString()
        }
        if (dirtyFlags and shareFlags != 0L) {
            val flow = viewModel?.observeCanShare()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, flow)
            // safeUnbox counts a null value as false, so the share button stays gone until the
            // flow says true.
            shareButton.visibility = if (safeUnbox(flow?.value)) View.VISIBLE else View.GONE
        }
        if (dirtyFlags and animFlags != 0L) {
            val flow = viewModel?.observeStreakSummary()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, flow)
            // The plain layout plays no animation: each stage of the screen ends as soon as it starts
            when (flow?.value) {
                // Any other state, a null flow or a null view model does nothing.
                AnimState.PLAY_CONTENT_REVEAL_ANIM -> viewModel?.playAnimation()
                AnimState.PLAY_STREAK_ANIM -> viewModel?.apply { finishScreen(); dismiss() }
                AnimState.PLAY_FINE_PRINT_ANIM -> viewModel?.onFinePrintAnimationFinished()
                else -> Unit
            }
        }
        if (dirtyFlags and (FLAG_INTRO_NEEDED or FLAG_VIEW_MODEL or FLAG_ALL) != 0L) {
            // observed while the screen shows, as Continue reads it to open the streak intro
            ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModel?.observeWidgetVisible())
        }
        // Runs only after a full invalidation, as in init, so the listeners are attached once per
        // invalidateAll.
        if (dirtyFlags and FLAG_ALL != 0L) {
            continueButton.setOnClickListener(mCallback1)
            shareButton.setOnClickListener(mCallback2)
        }
        executeBindingsOn(streakPopup)
    }

    companion object {
        /**
         * These must match the variable ids the data binding framework passes to setVariable.
         */
        private const val BR_VIEW_MODEL = 65
        private const val BR_IS_LOADING = 31
        /**
         * One bit each; FLAG_VIEW_MODEL and FLAG_ALL are folded into every part's mask in
         * executeBindings.
         */
        private const val FLAG_TITLE = 0x1L
        private const val FLAG_SUBTITLE = 0x2L
        private const val FLAG_STREAK_COUNT = 0x4L
        private const val FLAG_CAN_SHARE = 0x8L
        private const val FLAG_VIEW_MODEL = 0x10L
        private const val FLAG_ALL = 0x20L
        private const val FLAG_ANIM_STATE = 0x40L
        private const val FLAG_INTRO_NEEDED = 0x80L

        private val sIncludes = IncludedLayouts(10).apply {
            setIncludes(
                0,
                arrayOf("lesson_result_streak_popup"),
                intArrayOf(9),
                intArrayOf(R.layout.lesson_result_streak_popup),
            )
        }

        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.titleText, 1)
            put(R.id.subtitleText, 2)
            put(R.id.counterTextView, 3)
            put(R.id.streakRecyclerViewBackground, 4)
            put(R.id.streakRecyclerView, 5)
            put(R.id.streakRecyclerViewBackgroundMask, 6)
            put(R.id.shareButton, 7)
            put(R.id.continueButton, 8)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LessonResultStreakBinding =
            DataBindingUtil.inflate(inflater, R.layout.lesson_result_streak, parent, attachToParent)
    }
}
