/*
 * Binds the study plan layout. Five included item bindings and the included buttons binding are
 * gathered in includes, so that lifecycle owner, invalidation, pending checks and execution reach
 * each of them. Setting the view model marks a bit and requests a rebind. executeBindings then
 * gives the buttons binding's start button a listener that calls that view model, or removes the
 * listener when there is none. The item bindings receive no values from here.
 */
package binding

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.studyplan.StudyPlanView
import com.belriria.student.R
import com.google.android.material.card.MaterialCardView

/**
 * Binding of layout study_plan_fragment, the onboarding study plan: in a scroll view, the plan card and the parts
 * of the plan (intro, clientApproach, freeTime, personalisedBadge, recommendation) followed by the start buttons
 * (scrollableButtons). The view model is kept.
 */
class StudyPlanBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val scrollView: ScrollView = ViewCompat.requireViewById(root, R.id.scrollView)

    @JvmField
    val linearContainer: LinearLayout = ViewCompat.requireViewById(root, R.id.linearContainer)

    @JvmField
    val card: MaterialCardView = ViewCompat.requireViewById(root, R.id.card)

    @JvmField
    val intro: StudyPlanItemBinding = item(bindingComponent, root, R.id.intro)

    @JvmField
    val clientApproach: StudyPlanItemBinding = item(bindingComponent, root, R.id.clientApproach)

    @JvmField
    val freeTime: StudyPlanItemBinding = item(bindingComponent, root, R.id.freeTime)

    @JvmField
    val personalisedBadge: StudyPlanItemBinding = item(bindingComponent, root, R.id.personalisedBadge)

    @JvmField
    val recommendation: StudyPlanItemBinding = item(bindingComponent, root, R.id.recommendation)

    @JvmField
    val scrollableButtons: StudyPlanButtonsBinding =
        DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, R.id.scrollableButtons), R.layout.study_plan_buttons)

    /**
     * Every method below walks this list, so an include left out of it would miss lifecycle,
     * invalidation and rebinding.
     */
    private val includes: List<ViewDataBinding> =
        listOf(intro, clientApproach, freeTime, personalisedBadge, recommendation, scrollableButtons)

    private var mViewModel: StudyPlanView? = null

    // bit 1: viewModel, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        // Makes each include a child of this binding, so that its rebind requests go through this
        // binding.
        includes.forEach { setContainedBinding(it) }
        setRootTag(root)
        invalidateAll()
    }

    var viewModel: StudyPlanView?
        get() = mViewModel
        set(value) {
            mViewModel = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includes.forEach { it.setLifecycleOwner(lifecycleOwner) }
    }

    override fun executeBindings() {
        // The flags are cleared without being read: the listener below is rebuilt on every run,
        // whatever caused it.
        synchronized(this) { mDirtyFlags = 0L }
        // android:onClick="@{() -> viewModel.onStartStudyButtonClicked()}" of study_plan_buttons' start button
        val vm = mViewModel
        // The listener captures the view model that is current at bind time, so the setter's
        // requestRebind is what replaces it. For example, setting null drops the listener, and
        // setting a new model installs one that calls that model.
        scrollableButtons.buttonStartYourStudies.setOnClickListener(if (vm == null) null else View.OnClickListener { vm.onStartStudyButtonClicked() })
        includes.forEach { it.executePendingBindings() }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        includes.forEach { it.invalidateAll() }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Pending if this binding's flags are set or if any include still has work.
        return includes.any { it.hasPendingBindings() }
    }

    private companion object {
        /**
         * Binds one study_plan_item include found by id; requireViewById throws if the root does
         * not contain the id.
         */
        fun item(bindingComponent: DataBindingComponent?, root: View, id: Int): StudyPlanItemBinding =
            DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, id), R.layout.study_plan_item)
    }
}
