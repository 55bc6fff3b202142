package bindings

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.lesson.action.LessonViewModel
import app.ui.binding.AudioPlayerViewBinding
import app.ui.binding.UserInputViewBinding
import blanks.BlanksView
import com.belriria.student.R

/**
 * Binding of layout blanks: the fill-in-the-blanks exercise, its included audio player and user input.
 * Its variables viewModel and sharedViewModel (the lesson's) are only kept: the fragment hands the view model to
 * the included bindings and binds the views itself.
 */
class BlanksBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val audioPlayer: AudioPlayerViewBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.audioPlayer)!!, R.layout.audio_player_view)

    @JvmField
    val userInput: UserInputViewBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.userInput)!!, R.layout.user_input_view)

    /** The included user input under the name the keyboard state collector gives it. */
    val inputContainer: UserInputViewBinding
        get() = userInput

    // bit 0x1: viewModel, 0x2: sharedViewModel, 0x4: initial bind
    private var mDirtyFlags = -1L

    var viewModel: BlanksView? = null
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
        setContainedBinding(audioPlayer)
        setContainedBinding(userInput)
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            65 -> viewModel = value as BlanksView?
            else -> return false
        }
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        audioPlayer.setLifecycleOwner(lifecycleOwner)
        userInput.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        audioPlayer.executePendingBindings()
        userInput.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        audioPlayer.invalidateAll()
        userInput.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return audioPlayer.hasPendingBindings() ||
            userInput.hasPendingBindings()
    }
}
