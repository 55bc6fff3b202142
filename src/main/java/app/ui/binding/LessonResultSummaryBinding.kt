/*
 * Binds the lesson result screen to LessonResultSummaryViewModel. The view model's resultSummary
 * flow fills the four result texts and hides each one whose value is missing. A separate variable
 * enables the primary button, whose clicks go back to the view model. The flags split the work:
 * 0x1 is the button's enabled state, 0x4 is the summary, and 0x2 is everything on the first bind.
 * The title, star, content, exam and animation views are only exposed, and this binding never
 * writes to them.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.belriria.student.R
import com.google.android.material.button.MaterialButton
import lesson.summary.LessonResultSummaryViewModel

/**
 * Binding of layout lesson_result_summary (LessonResultSummaryFragment): the title, the stars (one animation
 * each), the content and the placement exam views that are animated in, the confetti and lesson-completed
 * animations, and the primary button, enabled once the animations ask for it. The content shows the view model's
 * result: the stars reached, the correct answers, the percentage and the XP collected (each only when the result has it).
 */
class LessonResultSummaryBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 1) {

    private var mDirtyFlags = -1L

    @JvmField
    val titleTextView: TextView = bindings[1] as TextView

    @JvmField
    val starsLayout: LinearLayout = bindings[2] as LinearLayout

    @JvmField
    val lottieView1: LottieAnimationView = bindings[3] as LottieAnimationView

    @JvmField
    val lottieView2: LottieAnimationView = bindings[4] as LottieAnimationView

    @JvmField
    val lottieView3: LottieAnimationView = bindings[5] as LottieAnimationView

    @JvmField
    val contentLayout: LinearLayout = bindings[6] as LinearLayout

    @JvmField
    val starsTextView: TextView = bindings[11] as TextView

    @JvmField
    val correctAnswersTextView: TextView = bindings[12] as TextView

    @JvmField
    val percentageTextView: TextView = bindings[13] as TextView

    @JvmField
    val xpTextView: TextView = bindings[14] as TextView

    @JvmField
    val paExamView: View = bindings[7] as View

    @JvmField
    val confettiView: LottieAnimationView = bindings[9] as LottieAnimationView

    @JvmField
    val lessonCompletedView: LottieAnimationView = bindings[10] as LottieAnimationView

    private val primaryButton: MaterialButton = bindings[8] as MaterialButton

    private val mboundView0: FrameLayout = bindings[0] as FrameLayout

    /**
     * Reads viewModel at click time, so the listener, set once on the first bind, keeps working
     * when the view model is replaced.
     */
    private val mCallback1 = View.OnClickListener { viewModel?.onPrimaryButtonClicked() }

    /**
     * Kept and exposed through its getter and setter; the rebind doesn't read it.
     */
    private var hasWhiteBackgroundViewSet: Boolean? = null

    /**
     * Null unboxes to false, so the button stays disabled until a caller sets true.
     */
    private var primaryButtonEnabled: Boolean? = null

    var viewModel: LessonResultSummaryViewModel? = null
        set(value) {
            field = value
            // Marks the summary part, so the new view model's flow replaces the old registration
            // on the next rebind.
            synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_RESULT_SUMMARY }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds))

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    fun getHasWhiteBackgroundViewSet(): Boolean? = hasWhiteBackgroundViewSet

    fun setHasWhiteBackgroundViewSet(hasWhiteBackgroundViewSet: Boolean?) {
        this.hasWhiteBackgroundViewSet = hasWhiteBackgroundViewSet
        notifyPropertyChanged(BR_HAS_WHITE_BACKGROUND_VIEW_SET)
        requestRebind()
    }

    fun getPrimaryButtonEnabled(): Boolean? = primaryButtonEnabled

    /**
     * Example: setPrimaryButtonEnabled(true) ORs in 0x1, and the next rebind runs only the
     * enabled-state block unless other bits are also pending.
     */
    fun setPrimaryButtonEnabled(primaryButtonEnabled: Boolean?) {
        this.primaryButtonEnabled = primaryButtonEnabled
        synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_PRIMARY_BUTTON_ENABLED }
        notifyPropertyChanged(BR_PRIMARY_BUTTON_ENABLED)
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR_VIEW_MODEL -> viewModel = value as LessonResultSummaryViewModel?
            BR_HAS_WHITE_BACKGROUND_VIEW_SET -> setHasWhiteBackgroundViewSet(value as Boolean?)
            BR_PRIMARY_BUTTON_ENABLED -> setPrimaryButtonEnabled(value as Boolean?)
            else -> return false
        }
        return true
    }

    /**
     * The only observed field is the summary flow in slot 0, so any change marks the summary
     * dirty; returning true lets the base class schedule the rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_RESULT_SUMMARY }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        val dirtyFlags: Long
        // The flags are read and cleared under one lock, so a change marked while the views update
        // stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and (FLAG_PRIMARY_BUTTON_ENABLED or FLAG_ALL) != 0L) {
            primaryButton.isEnabled = safeUnbox(primaryButtonEnabled)
        }
        if (dirtyFlags and FLAG_ALL != 0L) {
            primaryButton.setOnClickListener(mCallback1)
        }
        if (dirtyFlags and (FLAG_RESULT_SUMMARY or FLAG_ALL) != 0L) {
            // A null view model passes a null flow, which drops any earlier registration, and
            // every text below is then hidden.
            val summaryFlow = viewModel?.resultSummary
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, summaryFlow)
            val summary = summaryFlow?.value
            val resources = root.resources
            starsTextView.showText(summary?.actualReachedStars?.let { resources.getString(R.string.lesson_result_stars, it) })
            // Example: correctAnswers 7 with totalAnswers null formats the string with 7 and 0. A
            // null correctAnswers hides the view whatever the total is.
            correctAnswersTextView.showText(summary?.correctAnswers?.let {
                resources.getString(R.string.lesson_result_correct_answers, it, summary.totalAnswers ?: 0)
            })
            percentageTextView.showText(summary?.solutionPercentage?.let { resources.getString(R.string.formattedPercentage, it) })
            xpTextView.showText(summary?.collectedXP?.let { resources.getString(R.string.lesson_result_xp, it) })
        }
    }

    /**
     * Sets the text and shows the view only for a non-null value; an empty string still shows it.
     */
    private fun TextView.showText(value: String?) {
        text = value
        isVisible = value != null
    }

    private companion object {
        /**
         * Data binding variable ids, matched against the id passed to setVariable and announced by
         * notifyPropertyChanged.
         */
        const val BR_VIEW_MODEL = 65
        const val BR_HAS_WHITE_BACKGROUND_VIEW_SET = 17
        const val BR_PRIMARY_BUTTON_ENABLED = 55
        const val FLAG_PRIMARY_BUTTON_ENABLED = 0x1L
        const val FLAG_ALL = 0x2L
        const val FLAG_RESULT_SUMMARY = 0x4L

        /**
         * Slots 1 to 14 for mapBindings, which gets 15 slots with slot 0 being the root
         * FrameLayout; this mapping decides which index each field casts.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.titleTextView, 1)
            put(R.id.starsLayout, 2)
            put(R.id.lottieView1, 3)
            put(R.id.lottieView2, 4)
            put(R.id.lottieView3, 5)
            put(R.id.contentLayout, 6)
            put(R.id.paExamView, 7)
            put(R.id.primaryButton, 8)
            put(R.id.confettiView, 9)
            put(R.id.lessonCompletedView, 10)
            put(R.id.starsTextView, 11)
            put(R.id.correctAnswersTextView, 12)
            put(R.id.percentageTextView, 13)
            put(R.id.xpTextView, 14)
        }
    }
}
