package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
 * input, the content shown for a class given by a deep link, the teacher's name input, and two buttons with a
 * link text under each (the one that pastes a code, the one that joins, enabled when the view model says the
 * class can be joined).
 */
class ClassroomJoinBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {

    @JvmField
    val description: TextView = root.findViewById<TextView>(R.id.description)!!

    @JvmField
    val codeInput: ClassroomJoinCodeInputBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.codeInput)!!, R.layout.classroom_join_code_input)

    @JvmField
    val prefilledContent: ClassroomJoinPrefilledContentBinding = DataBindingUtil.bind(
        bindingComponent, root.findViewById<View>(R.id.prefilledContent)!!, R.layout.classroom_join_prefilled_content
    )

    @JvmField
    val teacherNameInput: ClassroomJoinCodeInputBinding = DataBindingUtil.bind(
        bindingComponent, root.findViewById<View>(R.id.teacherNameInput)!!, R.layout.classroom_join_code_input
    )

    @JvmField
    val pasteCodeActions: ClassroomJoinActionsBinding = DataBindingUtil.bind(
        bindingComponent, root.findViewById<View>(R.id.pasteCodeActions)!!, R.layout.classroom_join_actions
    )

    @JvmField
    val joinActions: ClassroomJoinActionsBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.joinActions)!!, R.layout.classroom_join_actions)

    // bit 1: viewModel.observeEnabled(), 2: viewModel, 4: initial bind
    private var mDirtyFlags = -1L

    var viewModel: ClassroomJoinView? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    init {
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
            viewModel = value as ClassroomJoinView?
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        codeInput.setLifecycleOwner(lifecycleOwner)
        prefilledContent.setLifecycleOwner(lifecycleOwner)
        teacherNameInput.setLifecycleOwner(lifecycleOwner)
        pasteCodeActions.setLifecycleOwner(lifecycleOwner)
        joinActions.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x7L != 0L) {
            val flow = viewModel?.observeEnabled()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            joinActions.button.isEnabled = safeUnbox(flow?.value)
        }
        codeInput.executePendingBindings()
        prefilledContent.executePendingBindings()
        teacherNameInput.executePendingBindings()
        pasteCodeActions.executePendingBindings()
        joinActions.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        codeInput.invalidateAll()
        prefilledContent.invalidateAll()
        teacherNameInput.invalidateAll()
        pasteCodeActions.invalidateAll()
        joinActions.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return codeInput.hasPendingBindings() || prefilledContent.hasPendingBindings() ||
            teacherNameInput.hasPendingBindings() || pasteCodeActions.hasPendingBindings() ||
            joinActions.hasPendingBindings()
    }

    companion object {
        private const val BR_VIEW_MODEL = 65

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ClassroomJoinBinding =
            DataBindingUtil.inflate(inflater, R.layout.classroom_join, parent, attachToParent)
    }
}
