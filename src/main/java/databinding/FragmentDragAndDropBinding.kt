/*
 * Holds the drag-and-drop exercise's views and its two view models without binding any expression
 * to them. Its only binding work is the included audio player: the lifecycle owner, invalidation,
 * execution and pending checks are forwarded to it. This binding's own dirty bits just record that
 * a variable changed or that the first bind is due.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.lesson.action.LessonViewModel
import app.ui.binding.AudioPlayerViewBinding
import com.belriria.student.R
import com.google.android.flexbox.FlexboxLayout
import draganddrop.DragAndDropViewModel

/**
 * Binding of layout fragment_drag_and_drop: the drag-and-drop exercise, its included audio player, the solving
 * field (dragAndDropRecyclerView) and the answers to drag (answersView). Its variables viewModel and
 * sharedViewModel (the lesson's) are only kept: the fragment binds the views itself.
 */
class FragmentDragAndDropBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val dragAndDropRecyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.dragAndDropRecyclerView)!!

    @JvmField
    val answersView: FlexboxLayout = root.findViewById<FlexboxLayout>(R.id.answersView)!!

    @JvmField
    val audioPlayer: AudioPlayerViewBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.audioPlayer)!!, R.layout.audio_player_view)

    // bit 0x1: viewModel, 0x2: sharedViewModel, 0x4: initial bind
    private var mDirtyFlags = -1L

    /**
     * Setting it sets bit 1, notifies id 65 to observers of this binding and schedules a rebind.
     * executeBindings then only clears the bits.
     */
    var viewModel: DragAndDropViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            notifyPropertyChanged(65)
            requestRebind()
        }

    /**
     * It can only be set through this property, because setVariable accepts just id 65, the view
     * model.
     */
    var sharedViewModel: LessonViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            requestRebind()
        }

    init {
        // Contained, so the audio player's own rebind requests go through this binding.
        setContainedBinding(audioPlayer)
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            65 -> viewModel = value as DragAndDropViewModel?
            else -> return false
        }
        return true
    }

    /**
     * Forwarded so the included audio player observes with the same lifecycle owner.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        audioPlayer.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    /**
     * Clears all bits without reading them, since no expression here uses the variables, then
     * flushes the audio player.
     */
    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        audioPlayer.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        audioPlayer.invalidateAll()
        requestRebind()
    }

    /**
     * Reports work while any own bit is set, for example 0x4 right after init, or while the audio
     * player has pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return audioPlayer.hasPendingBindings()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDragAndDropBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_drag_and_drop, parent, attachToParent)
    }
}
