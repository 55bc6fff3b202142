/*
 * Exposes the pronunciation screen's views and the binding of its included exercise content, which
 * it contains. Setting either view model marks a bit and requests a rebind, but executeBindings
 * writes no view of its own and only runs the contained binding. Invalidation, the lifecycle owner
 * and the pending check are passed on to that binding too.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.lesson.action.LessonViewModel
import com.belriria.student.R
import pronunciation.PronunciationViewModel

/**
 * Binding of layout fragment_pronunciation: the pronunciation exercise, its content (included exercise_content),
 * the record button and the pulse behind it. Its variables viewModel and sharedViewModel (the lesson's) are only
 * kept: the fragment hands the view model to the included bindings and binds the views itself.
 */
class FragmentPronunciationBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val contentContainer: ConstraintLayout = root.findViewById<ConstraintLayout>(R.id.contentContainer)!!

    @JvmField
    val recordButtonPulseBackground: View = root.findViewById<View>(R.id.recordButtonPulseBackground)!!

    @JvmField
    val recordButton: ImageButton = root.findViewById<ImageButton>(R.id.recordButton)!!

    /**
     * Bound with the exercise_content layout id; init then makes this binding its container.
     */
    @JvmField
    val exerciseContent: ExerciseContentBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.exerciseContent)!!, R.layout.exercise_content)

    // bit 0x1: viewModel, 0x2: sharedViewModel, 0x4: initial bind
    private var mDirtyFlags = -1L

    /**
     * Its setter notifies observers with id 65, while sharedViewModel's setter notifies no one.
     */
    internal var viewModel: PronunciationViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            notifyPropertyChanged(65)
            requestRebind()
        }

    var sharedViewModel: LessonViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            requestRebind()
        }

    init {
        // Makes this binding the container of exerciseContent, so the child's rebind requests are
        // routed through this binding.
        setContainedBinding(exerciseContent)
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // sharedViewModel has no id here, so it can only be set through its property.
            65 -> viewModel = value as PronunciationViewModel?
            else -> return false
        }
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        exerciseContent.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Clears this binding's bits; the contained binding then applies its own pending changes.
        synchronized(this) { mDirtyFlags = 0L }
        exerciseContent.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        // The contained binding is invalidated as well, so a full rebind reaches the included
        // content.
        exerciseContent.invalidateAll()
        requestRebind()
    }

    /**
     * Pending while this binding has bits set or the contained binding is pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return exerciseContent.hasPendingBindings()
    }
}
