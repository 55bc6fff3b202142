/*
 * Binds a streak card layout to a StreakCalendarView view model. Three state flows (loading,
 * earned streak and calendar visibility) are registered as observed fields, and each emission sets
 * a bit in mDirtyFlags. executeBindings then takes a snapshot of those bits and updates only the
 * views whose masks match. It also configures and runs an included loading-button binding in the
 * same pass. Clicks on two views go through ClickCallback instances into onClick, which calls the
 * view model, while the main button gets a reusable MainButtonClickAction.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.streak.ui2.setGoneIfNotNull
import app.streak.ui2.setVisibleIfNotNull
import app.streak.ui2.setVisibleOrInvisibleIfNotNull
import app.model.ButtonStyle2
import callback.ClickCallback
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import app.streak3.StreakCalendarView
import adapters.TextBindingAdapters

/**
 * Each slot filled by mapBindings is cast to its type here; slot 12 holds the included loading
 * button binding rather than a plain view.
 */
class StreakCardBindingImpl private constructor(f: DataBindingComponent?, view: View, os: Array<Any?>) : StreakCalendarBinding(f, view, os[6] as FrameLayout, os[8] as TextView, os[13] as View, os[12] as LoadingButtonBinding, os[9] as FrameLayout, os[2] as ImageView, os[16] as RecyclerView, os[5] as LinearLayout), ClickCallback.ClickHandler {
    private val mboundView0: ConstraintLayout
    private val mboundView1: LinearLayout
    private val mboundView10: ImageView
    private val mboundView11: CircularProgressIndicator
    private val mboundView3: TextView
    private val mboundView4: TextView
    private val mboundView7: ImageView
    private val mCallback32: View.OnClickListener
    private val mCallback31: View.OnClickListener
    /**
     * Bits: 1 is the loading flow, 2 the earned streak flow, 4 the calendar-visible flow, 8 local
     * field 3, 16 the view model and 32 a full invalidation. Starting at -1 keeps every bit set
     * until the first pass clears them.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Cached so the same action object is bound again on each pass rather than rebuilt.
     */
    private var mViewModelOnMainButtonClickedKotlinJvmFunctionsFunction0: MainButtonClickAction? = null

    /**
     * Maps the inflated tree into 17 slots using the include and id tables in the companion, then
     * hands the array to the private constructor.
     */
    constructor(f: DataBindingComponent?, view: View) : this(f, view, ViewDataBinding.mapBindings(f, view, 17, sIncludes, sViewsWithIds))

    /**
     * Handles local field 1, the earned streak flow. Only field id 0, the whole value, counts, and
     * a true return tells the binding base that a rebind is needed.
     */
    fun onChangeEarnedStreak(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 2 }
        return true
    }

    /**
     * Handles local field 0, the loading flow, by marking bit 1.
     */
    fun onChangeIsLoading(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1 }
        return true
    }

    /**
     * Handles local field 2, the calendar-visible flow, by marking bit 4.
     */
    fun onChangeIsEnabled(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 4 }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    /**
     * Sets bit 16, which is part of every mask in executeBindings, so a new view model refreshes
     * every bound value and registers all three flows again.
     */
    override fun setViewModel(viewModel: StreakCalendarView?) {
        this.viewModel = viewModel
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 16 }
        notifyPropertyChanged(65)
        requestRebind()
    }

    init {
        // Tags left for mapBindings are cleared once each view is captured, and
        // setContainedBinding attaches the included loading button to this binding.
        calendarButton.tag = null
        titleView.tag = null
        setContainedBinding(loadingButton)
        this.mboundView0 = os[0] as ConstraintLayout
        this.mboundView0.tag = null
        this.mboundView1 = os[1] as LinearLayout
        this.mboundView1.tag = null
        this.mboundView10 = os[10] as ImageView
        this.mboundView10.tag = null
        this.mboundView11 = os[11] as CircularProgressIndicator
        this.mboundView11.tag = null
        this.mboundView3 = os[3] as TextView
        this.mboundView3.tag = null
        this.mboundView4 = os[4] as TextView
        this.mboundView4.tag = null
        this.mboundView7 = os[7] as ImageView
        this.mboundView7.tag = null
        mainButtonContainer.tag = null
        arrowImage.tag = null
        dayList.tag = null
        setRootTag(view)
        // Source ids come back through onClick to choose the view model call: id 1 is set on the
        // calendar button and id 2 on the main button container.
        this.mCallback32 = ClickCallback(this, 2)
        this.mCallback31 = ClickCallback(this, 1)
        // Forces the first full bind.
        invalidateAll()
    }

    /**
     * Pending work in the included binding counts too, so the card reports itself dirty until both
     * bindings have bound.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.loadingButton.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        // Replaces rather than ORs the flags. Bit 32 alone matches every mask, so one pass rebinds
        // everything, and the included button also goes through its own full rebind.
        synchronized(this) { this.mDirtyFlags = 32 }
        this.loadingButton.invalidateAll()
        requestRebind()
    }

    /**
     * Local field ids are the slots passed to updateStateFlowRegistration in executeBindings: 0
     * for loading, 1 for the earned streak and 2 for calendar visibility.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeIsLoading(fieldId)
            }
            1 -> {
                return onChangeEarnedStreak(fieldId)
            }
            2 -> {
                return onChangeIsEnabled(fieldId)
            }
            3 -> {
                if (fieldId != 0) {
                    return false
                }
                // Local field 3 only sets bit 8.
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 8 }
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Passes the owner on so the included button observes with the same lifecycle.
        this.loadingButton.setLifecycleOwner(lifecycleOwner)
    }

    protected override fun executeBindings() {
        var onMainButtonClick: MainButtonClickAction?
        val mDirtyFlags: Long
        var isLoading = false
        var hasStreak = false
        var isCalendarVisible = false
        var subTitle: String? = null
        var streakHtml: String? = null
        var currentStreak = 0
        // Flags are read and cleared under the lock, so a change that arrives while views update
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var streak: EarnedStreak? = null
        // 55 is 32|16|4|2|1, so any flow change, view model change or full invalidation reads the
        // view model. Each inner block then checks its own mask; for example 49 is 32|16|1 for
        // loading.
        if (mDirtyFlags and 55 != 0L) {
            isLoading = if (mDirtyFlags and 49 != 0L) {
                val state = viewModel?.observeLoading()
                // Registering under local id 0 makes later emissions call onFieldChange(0, ...)
                // and replaces whatever flow that slot held before. safeUnbox turns a null flow or
                // a null value into false.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state)
                ViewDataBinding.safeUnbox(state?.value)
            } else {
                false
            }
            if (mDirtyFlags and 50 != 0L) {
                val earnedStreak = viewModel?.observeEarnedStreak()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, earnedStreak)
                streak = earnedStreak?.value
                // With no streak, streakHtml and subTitle stay null and currentStreak stays 0, and
                // the text and visibility setters below receive those values.
                hasStreak = streak != null
                if (streak != null) {
                    streakHtml = streak.currentWeekText
                    subTitle = streak.subTitle
                    currentStreak = streak.currentStreak
                }
            }
            isCalendarVisible = if (mDirtyFlags and 52 != 0L) {
                val calendarVisible = viewModel?.observeCalendarVisible()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, calendarVisible)
                ViewDataBinding.safeUnbox(calendarVisible?.value)
            } else {
                false
            }
            if (mDirtyFlags and 48 == 0L || viewModel == null) {
                onMainButtonClick = null
            } else {
                // The cached action is bound to the current view model. bind returns null only for
                // a null model, which this branch already excludes.
                val action = this.mViewModelOnMainButtonClickedKotlinJvmFunctionsFunction0
                    ?: MainButtonClickAction()
                    .also { mViewModelOnMainButtonClickedKotlinJvmFunctionsFunction0 = it }
                onMainButtonClick = action.bind(viewModel)
            }
        } else {
            onMainButtonClick = null
            streakHtml = null
        }
        // The listener is set on each pass, but clicks only go through while the calendar is
        // visible. The icon tint switches between two colours on the same flag.
        if (mDirtyFlags and 52 != 0L) {
            calendarButton.setOnClickListener(this.mCallback31)
            calendarButton.isClickable = isCalendarVisible
            mboundView7.setColorFilter(
                ContextCompat.getColor(
                    this.mboundView7.context,
                    if (isCalendarVisible) 2131099843 else 2131099838
                )
            )
        }
        // Every visibility setter here takes the streak or its text, so they all switch together
        // when the streak appears or disappears.
        if (mDirtyFlags and 50 != 0L) {
            TextBindingAdapters.setHtmlText(this.titleView, streakHtml)
            titleView.setVisibleIfNotNull(streakHtml)
            loadingButton.setIsVisible(hasStreak)
            loadingButton.root.setVisibleOrInvisibleIfNotNull(streak)
            mboundView1.setVisibleOrInvisibleIfNotNull(streak)
            mboundView11.setGoneIfNotNull(streak)
            TextBindingAdapters.setHtmlText(this.mboundView3, subTitle)
            // One format string is used above 1 and another for 0 or 1, both formatted with the
            // count; a streak of 3 picks the first, a streak of 1 the second.
            this.mboundView4.text = this.mboundView4.context.getString(
                if (currentStreak > 1) 2132017417 else 2132017418,
                Integer.valueOf(currentStreak)
            )
            // Only a zero streak selects the first drawable.
            arrowImage.setImageResource(if (currentStreak == 0) 2131231829 else 2131231825)
            dayList.setVisibleOrInvisibleIfNotNull(streak)
        }
        // Bit 32 comes only from invalidateAll, so the button's enabled state, label and style are
        // set once per full invalidation and not on every flow update.
        if (mDirtyFlags and 32 != 0L) {
            loadingButton.setIsEnabled(false)
            loadingButton.setText(this.root.resources.getString(2132018125))
            loadingButton.setStyle(ButtonStyle2.PRIMARY)
        }
        if (mDirtyFlags and 48 != 0L) {
            loadingButton.setOnClick(onMainButtonClick)
        }
        // The container's tint and clickability follow the loading flag, so it accepts clicks only
        // while loading is true.
        if (mDirtyFlags and 49 != 0L) {
            this.mboundView10.setColorFilter(
                ContextCompat.getColor(
                    this.mboundView10.context,
                    if (isLoading) 2131099843 else 2131099838
                )
            )
            mainButtonContainer.setOnClickListener(this.mCallback32)
            mainButtonContainer.isClickable = isLoading
        }
        // Runs the included binding after the setters above, so its new values take effect in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.loadingButton)
    }

    /**
     * Source 1 (the calendar button) refreshes the calendar and source 2 (the main button
     * container) hides the loading indicator. Other ids do nothing, and a null view model makes
     * both calls no-ops.
     */
    override fun onClick(sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                viewModel?.hideLoadingIndicator()
            }
        } else {
            viewModel?.refreshCalendar()
        }
    }

    /**
     * A Function0 wrapper around the view model, so the button's click can be passed as a function
     * value. invoke calls dismissCalendar on the last bound model.
     */
    class MainButtonClickAction : Function0<Unit> {
        private var value: StreakCalendarView? = null

        override fun invoke() {
            value!!.dismissCalendar()
        }

        fun bind(streakCalendarView: StreakCalendarView?): MainButtonClickAction? {
            value = streakCalendarView
            if (streakCalendarView == null) {
                return null
            }
            return this
        }
    }

    companion object {
        /**
         * Root slot 0 includes the loading_button layout at slot 12 of the 17-slot array.
         */
        private val sIncludes: IncludedLayouts = IncludedLayouts(17).apply {
            setIncludes(
                0,
                arrayOf("loading_button"),
                intArrayOf(12),
                intArrayOf(2131558656)
            )
        }
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Views that have ids but no binding expressions, placed in slots 13 to 16.
         */
        init {
            sViewsWithIds.put(R.id.barrier, 13)
            sViewsWithIds.put(R.id.streak_main_button, 14)
            sViewsWithIds.put(R.id.barrier_status, 15)
            sViewsWithIds.put(R.id.streak_snack_text, 16)
        }
    }
}
