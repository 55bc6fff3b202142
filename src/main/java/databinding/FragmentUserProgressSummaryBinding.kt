/*
 * Wraps the inflated progress summary layout, gives the fragment and LevelRingViews users its
 * views, and connects the continue button to the view model. The secondary constructor has
 * mapBindings fill nine slots: the root in slot 0, seven views found by the ids in sViewsWithIds,
 * and the included header binding in slot 8, which sIncludes places inside summaryContent. Setting
 * viewModel or isLoading notifies observers and schedules a rebind. executeBindings attaches the
 * click listener after each invalidateAll and passes the rebind on to the header. The header gets
 * this binding's lifecycle owner, invalidation and pending state.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.lesson.progress.UserProgressSummaryView
import com.airbnb.lottie.LottieAnimationView
import com.belriria.student.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of layout fragment_user_progress_summary (UserProgressSummaryFragment): the [header], the level ring
 * animation with its level text, the list of the skills, the container the fragment fills with the learned
 * expressions, the continue button and a [foregroundView] kept above the rest.
 */
class FragmentUserProgressSummaryBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 1), LevelRingViews {

    /**
     * Starts with every bit set, so the binding counts as pending before init runs; invalidateAll
     * then narrows it to FLAG_ALL, and executeBindings clears it.
     */
    private var mDirtyFlags = -1L

    /**
     * Slot 8 is filled by the include entry in sIncludes, not by an id.
     */
    @JvmField
    val header: UserProgressSummaryHeaderBinding = bindings[8] as UserProgressSummaryHeaderBinding

    /**
     * Overriding LevelRingViews lets code that plays the level ring take this binding without
     * knowing the rest of the layout.
     */
    override val ringLottieView: LottieAnimationView = bindings[2] as LottieAnimationView

    override val levelTextView: TextView = bindings[3] as TextView

    @JvmField
    val skillsList: RecyclerView = bindings[4] as RecyclerView

    @JvmField
    val expressionsContainer: LinearLayout = bindings[5] as LinearLayout

    @JvmField
    val foregroundView: View = bindings[7] as View

    private val continueButton: MaterialButton = bindings[6] as MaterialButton

    private val summaryContent: LinearLayout = bindings[1] as LinearLayout

    private val mboundView0: FrameLayout = bindings[0] as FrameLayout

    /**
     * Reads viewModel at click time, not at bind time, so a view model set after the listener was
     * attached is still reached; with no view model a click does nothing.
     */
    private val mCallback1 = View.OnClickListener { viewModel?.onContinue() }

    var viewModel: UserProgressSummaryView? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    var isLoading: Boolean? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR_IS_LOADING)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds))

    init {
        // Registers the header as a contained binding, so a rebind the header requests is
        // scheduled through this binding.
        setContainedBinding(header)
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR_VIEW_MODEL -> viewModel = value as UserProgressSummaryView?
            BR_IS_LOADING -> isLoading = value as Boolean?
            else -> return false
        }
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        header.lifecycleOwner = lifecycleOwner
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        // executeBindings reads and clears the same field under the same lock, so a flag set here
        // is either taken by a running pass or left for the next one.
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        header.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // The binding is pending if it or the included header has work, so one
        // executePendingBindings call covers both.
        return header.hasPendingBindings()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Only invalidateAll sets this bit, so the listener is attached once per invalidation; the
        // variable setters leave it unset because the listener looks the view model up when
        // clicked.
        if (dirtyFlags and FLAG_ALL != 0L) {
            continueButton.setOnClickListener(mCallback1)
        }
        executeBindingsOn(header)
    }

    private companion object {
        const val BR_VIEW_MODEL = 65
        const val BR_IS_LOADING = 31
        const val FLAG_ALL = 0x1L

        /**
         * Nine slots match the size passed to mapBindings; the include of
         * R.layout.user_progress_summary_header sits in slot 1 (summaryContent), and its binding
         * goes to slot 8.
         */
        val sIncludes = IncludedLayouts(9).apply {
            setIncludes(
                1,
                arrayOf("user_progress_summary_header"),
                intArrayOf(8),
                intArrayOf(R.layout.user_progress_summary_header),
            )
        }

        /**
         * Each id maps to the slot index that the constructor casts; slot 0 is the root and slot 8
         * the header.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.summaryContent, 1)
            put(R.id.ringLottieView, 2)
            put(R.id.levelTextView, 3)
            put(R.id.skillsList, 4)
            put(R.id.expressionsContainer, 5)
            put(R.id.continueButton, 6)
            put(R.id.foregroundView, 7)
        }
    }
}
