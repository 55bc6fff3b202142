/*
 * Binds the single choice exercise layout by finding its views by id, and wraps the audio player's
 * view in an AudioPlayerViewBinding. The exercise and lesson view models are set only through
 * their properties; setting either one marks its bit and schedules a rebind. Each rebind reads the
 * current exercise flow from the view model and observes it as local field 0. Every emission then
 * comes back through onFieldChange as another rebind. The exercise's text is shown only when it
 * has no audio, and the audio player binding gets the lifecycle owner, invalidation and each
 * rebind.
 */
package databinding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.lesson.action.LessonViewModel
import app.ui.binding.AudioPlayerViewBinding
import com.belriria.student.R
import singlechoice.SingleChoiceViewModel

/**
 * Binding of layout fragment_single_choice, the single choice exercise: its audio player (audioPlayer), the text read
 * (textView, the exercise's text when it has no audio) and the questions (questionRecyclerView). The view models are kept.
 */
class SingleChoiceBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {

    /**
     * ViewCompat.requireViewById throws IllegalArgumentException when the id is missing, so a
     * wrong layout fails at construction.
     */
    @JvmField
    val audioPlayer: AudioPlayerViewBinding =
        DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, R.id.audioPlayer), R.layout.audio_player_view)

    @JvmField
    val textView: TextView = ViewCompat.requireViewById(root, R.id.textView)

    @JvmField
    val questionRecyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.questionRecyclerView)

    private var mViewModel: SingleChoiceViewModel? = null
    private var mSharedViewModel: LessonViewModel? = null

    // bit 1: viewModel, bit 2: sharedViewModel, bit 4: initial bind
    private var mDirtyFlags = -1L

    init {
        setContainedBinding(audioPlayer)
        setRootTag(root)
        invalidateAll()
    }

    var viewModel: SingleChoiceViewModel?
        get() = mViewModel
        set(value) {
            mViewModel = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    var sharedViewModel: LessonViewModel?
        get() = mSharedViewModel
        set(value) {
            mSharedViewModel = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            requestRebind()
        }

    /**
     * Refuses every variable id; the view models reach this binding only through viewModel and
     * sharedViewModel.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Only local field 0, the exercise flow, is ever registered, so any change is marked as a
     * viewModel change and returning true schedules a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        audioPlayer.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        // Asked again on every rebind; registering the result on slot 0 replaces the observer on
        // the previous flow, and a null view model drops it.
        val exercise = mViewModel?.observeCurrentExercise()
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, exercise)
        // the text read; a listening exercise's text is what its audio says
        val text = exercise?.value?.takeIf { it.audio == null }?.text
        textView.text = text
        // Examples: with no audio and text "Read this" the text is shown; with audio the text is
        // null and the view is hidden (GONE); with no audio and empty text it is hidden too.
        textView.isVisible = !text.isNullOrEmpty()
        audioPlayer.executePendingBindings()
    }

    override fun invalidateAll() {
        // Sets only the initial-bind bit, which is enough for hasPendingBindings to report work.
        synchronized(this) { mDirtyFlags = 0x4L }
        audioPlayer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return audioPlayer.hasPendingBindings()
    }
}
