/*
 * Binds the classroom join sheet's views and five included layouts to a ClassroomJoinView view
 * model through data binding. Setting viewModel, or an emission from one of the five StateFlows
 * the model exposes, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock and updates only the views whose bit group is set. The five
 * included bindings are registered as contained bindings, so invalidation, the lifecycle owner and
 * pending-binding checks are passed on to them, and executeBindings flushes them last.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import classroom.join.ClassroomJoinView
import com.belriria.student.R

/**
 * Binding of layout classroom_join: the bottom sheet that joins a classroom: its description, the class code
 * input, the content shown for a class given by a deep link, the teacher's name input, the terms of use and the
 * privacy policy to accept (each a check box and a text that opens its page; shown when the view model asks for
 * them), and two buttons with a link text under each (the one that pastes a code, the one that joins, enabled
 * when the view model says the class can be joined, with a progress bar while it joins).
 */
class ClassroomJoinBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 5) {

    @JvmField
    val description: TextView = root.findViewById<TextView>(R.id.description)!!

    @JvmField
    val codeInput: ClassroomJoinCodeInputBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.codeInput)!!, R.layout.classroom_join_code_input)

    @JvmField
    val prefilledContent: ClassroomJoinPrefilledContentBinding = DataBindingUtil.bind(
        bindingComponent, root.findViewById<View>(R.id.prefilledContent)!!, R.layout.classroom_join_prefilled_content
    )

    /**
     * This is the same binding class as codeInput, bound to a different included root, so each
     * input keeps its own error and subtitle.
     */
    @JvmField
    val teacherNameInput: ClassroomJoinCodeInputBinding = DataBindingUtil.bind(
        bindingComponent, root.findViewById<View>(R.id.teacherNameInput)!!, R.layout.classroom_join_code_input
    )

    /**
     * Both action rows use the classroom_join_actions binding; this class drives only
     * joinActions.button and sets nothing on pasteCodeActions's views.
     */
    @JvmField
    val pasteCodeActions: ClassroomJoinActionsBinding = DataBindingUtil.bind(
        bindingComponent, root.findViewById<View>(R.id.pasteCodeActions)!!, R.layout.classroom_join_actions
    )

    @JvmField
    val joinActions: ClassroomJoinActionsBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.joinActions)!!, R.layout.classroom_join_actions)

    @JvmField
    val tacAndPpContainer: View = root.findViewById<View>(R.id.tacAndPpContainer)!!

    @JvmField
    val tacCheckBox: CheckBox = root.findViewById<CheckBox>(R.id.tacCheckBox)!!

    @JvmField
    val tacText: TextView = root.findViewById<TextView>(R.id.tacText)!!

    @JvmField
    val ppCheckBox: CheckBox = root.findViewById<CheckBox>(R.id.ppCheckBox)!!

    @JvmField
    val ppText: TextView = root.findViewById<TextView>(R.id.ppText)!!

    @JvmField
    val joinProgress: ProgressBar = root.findViewById<ProgressBar>(R.id.joinProgress)!!

    // bits 1, 2, 4, 8, 0x10: viewModel.observeEnabled(), observeVisible(), observeSuccess(), observeError(),
    // observeJoinable(); 0x20: viewModel, 0x40: initial bind
    private var mDirtyFlags = -1L

    /**
     * The setter ORs in 0x20, which every block mask in executeBindings contains, so a new model
     * re-registers all five flows and rebuilds the click listeners.
     */
    var viewModel: ClassroomJoinView? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    init {
        // Contained bindings send their rebind requests through this binding. They are registered
        // before invalidateAll, so the children's rebind requests from that call already go
        // through this binding.
        setContainedBinding(codeInput)
        setContainedBinding(prefilledContent)
        setContainedBinding(teacherNameInput)
        setContainedBinding(pasteCodeActions)
        setContainedBinding(joinActions)
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            // Only BR_VIEW_MODEL is accepted; a value that is not a ClassroomJoinView fails the
            // cast with ClassCastException, and any other id returns false.
            viewModel = value as ClassroomJoinView?
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The same owner is forwarded to every include, so their observed values follow this
        // binding's lifecycle.
        codeInput.setLifecycleOwner(lifecycleOwner)
        prefilledContent.setLifecycleOwner(lifecycleOwner)
        teacherNameInput.setLifecycleOwner(lifecycleOwner)
        pasteCodeActions.setLifecycleOwner(lifecycleOwner)
        joinActions.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Called when a registered flow emits; local field ids 0 to 4 become bits 1 shl id. For
        // example, id 3 (observeError) gives 0x8, which only the ppCheckBox block's mask 0x68
        // reads. Returning true makes the base class request a rebind.
        if (localFieldId !in 0..4 || fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or (1L shl localFieldId) }
        return true
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during this pass sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // The model is read once into a local; the click lambdas below capture this local, not the
        // property.
        val viewModel = viewModel
        // The mask 0x71 is the initial bind 0x40, viewModel 0x20, observeEnabled 0x1 and
        // observeJoinable 0x10. Enabled true with joinable false gives an enabled button and a
        // hidden progress bar. Joinable true disables the button and shows the bar. safeUnbox
        // turns a null value or a missing model into false.
        if (dirtyFlags and 0x71L != 0L) {
            val enabled = viewModel?.observeEnabled()
            // This registers the flow under local field id 0 so its emissions reach onFieldChange;
            // a null flow drops the earlier registration.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, enabled)
            val joining = viewModel?.observeJoinable()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, joining)
            joinActions.button.isEnabled = safeUnbox(enabled?.value) && !safeUnbox(joining?.value)
            joinProgress.visibility = if (safeUnbox(joining?.value)) View.VISIBLE else View.GONE
        }
        if (dirtyFlags and 0x62L != 0L) {
            val visible = viewModel?.observeVisible()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, visible)
            tacAndPpContainer.visibility = if (safeUnbox(visible?.value)) View.VISIBLE else View.GONE
        }
        if (dirtyFlags and 0x64L != 0L) {
            val accepted = viewModel?.observeSuccess()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, accepted)
            tacCheckBox.isChecked = safeUnbox(accepted?.value)
        }
        if (dirtyFlags and 0x68L != 0L) {
            val accepted = viewModel?.observeError()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, accepted)
            ppCheckBox.isChecked = safeUnbox(accepted?.value)
        }
        // The mask 0x60 means this runs only on the initial bind or a new model, because the
        // lambdas capture the local viewModel and would otherwise keep calling the old one.
        if (dirtyFlags and 0x60L != 0L) {
            tacCheckBox.setOnClickListener { viewModel?.hideLoading() }
            tacText.setOnClickListener { viewModel?.showLoading() }
            ppCheckBox.setOnClickListener { viewModel?.hideError() }
            ppText.setOnClickListener { viewModel?.showError() }
        }
        // The included bindings are flushed after this binding's own views, in the same pass.
        codeInput.executePendingBindings()
        prefilledContent.executePendingBindings()
        teacherNameInput.executePendingBindings()
        pasteCodeActions.executePendingBindings()
        joinActions.executePendingBindings()
    }

    override fun invalidateAll() {
        // invalidateAll replaces all bits with 0x40 instead of OR-ing; because 0x40 is in every
        // mask, the next pass still runs every block.
        synchronized(this) { mDirtyFlags = 0x40L }
        codeInput.invalidateAll()
        prefilledContent.invalidateAll()
        teacherNameInput.invalidateAll()
        pasteCodeActions.invalidateAll()
        joinActions.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        // There is a pending binding if this binding's own bits are set or if any include has
        // pending bindings.
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return codeInput.hasPendingBindings() || prefilledContent.hasPendingBindings() ||
            teacherNameInput.hasPendingBindings() || pasteCodeActions.hasPendingBindings() ||
            joinActions.hasPendingBindings()
    }

    companion object {
        /**
         * 65 is the id that setVariable accepts and that notifyPropertyChanged reports for
         * viewModel.
         */
        private const val BR_VIEW_MODEL = 65

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ClassroomJoinBinding =
            DataBindingUtil.inflate(inflater, R.layout.classroom_join, parent, attachToParent)
    }
}
