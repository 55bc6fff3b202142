/*
 * Data binding for the fill-the-gap exercise that keeps exerciseText and feedbackTextView showing
 * the view model's solvingText and feedbackText flows and drives the included YouTube and audio
 * player bindings. Flow emissions and a new viewModel set bit 0x1, the initial bind sets 0x8, and
 * executeBindings re-reads both flows only for those bits, then always runs the included bindings.
 * invalidateAll, setLifecycleOwner and hasPendingBindings also pass through to the included
 * bindings, so the three act as one unit.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import android.text.method.LinkMovementMethod
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.dalsalix.DalsaLixViewModel
import app.dalsalix.DragMetaInfo
import app.lesson.action.LessonViewModel
import app.ui.binding.AudioPlayerViewBinding
import app.ui.binding.YoutubePlayerViewBinding
import com.belriria.student.R
import kotlinx.coroutines.flow.StateFlow

/**
 * Binding of layout fill_the_gap: the fill-the-gap exercise, its feedback text, included YouTube player and audio
 * player, the container the answers are dragged to, and the bottom sheet with the answers. Its variables viewModel,
 * sharedViewModel (the lesson's) and dragMetaInfo are only kept: the fragment binds the views itself.
 */
class FillTheGapBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 2) {

    @JvmField
    val feedbackTextView: TextView = root.findViewById<TextView>(R.id.feedbackTextView)!!

    /** The exercise text with its gaps (clickable spans), shown in the drag container. */
    @JvmField
    val exerciseText: TextView = root.findViewById<TextView>(R.id.exerciseText)!!

    @JvmField
    val dragContainer: FrameLayout = root.findViewById<FrameLayout>(R.id.dragContainer)!!

    @JvmField
    val bottomSheet: FrameLayout = root.findViewById<FrameLayout>(R.id.bottomSheet)!!

    @JvmField
    val answersRecyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.answersRecyclerView)!!

    /**
     * DataBindingUtil.bind turns the included layout's root view into its binding class; the
     * layout id tells it which class.
     */
    @JvmField
    val youtubePlayerLayout: YoutubePlayerViewBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.youtubePlayerLayout)!!, R.layout.youtube_player_view)

    @JvmField
    val audioPlayer: AudioPlayerViewBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.audioPlayer)!!, R.layout.audio_player_view)

    /** The included YouTube player under the name the fragment gives it when it releases the player. */
    val videoPlayer: YoutubePlayerViewBinding
        get() = youtubePlayerLayout

    // bit 0x1: viewModel, 0x2: sharedViewModel, 0x4: dragMetaInfo, 0x8: initial bind
    private var mDirtyFlags = -1L

    var viewModel: DalsaLixViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            // 65 is the same id setVariable accepts for viewModel.
            notifyPropertyChanged(65)
            requestRebind()
        }

    /**
     * This setter and the dragMetaInfo one set bits 0x2 and 0x4, which executeBindings does not
     * test, so setting them only reruns the included bindings; neither can be set through
     * setVariable.
     */
    var sharedViewModel: LessonViewModel? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            requestRebind()
        }

    var dragMetaInfo: StateFlow<app.dalsalix.DragMetaInfo>? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            requestRebind()
        }

    init {
        setContainedBinding(youtubePlayerLayout)
        setContainedBinding(audioPlayer)
        // The gaps are clickable spans, which respond to taps only with LinkMovementMethod; it
        // does not depend on the view model, so it is set once here.
        exerciseText.movementMethod = LinkMovementMethod.getInstance()
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            65 -> viewModel = value as DalsaLixViewModel?
            else -> return false
        }
        return true
    }

    /**
     * The included bindings get the same owner so their own flow registrations follow the same
     * lifecycle as this binding's.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        youtubePlayerLayout.setLifecycleOwner(lifecycleOwner)
        audioPlayer.setLifecycleOwner(lifecycleOwner)
    }

    // local field 0: viewModel.solvingText, 1: viewModel.feedbackText
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Only field 0 of local slots 0 and 1 counts; an emission of either flow marks bit 0x1, so
        // both texts are re-read together.
        if (fieldId != 0 || localFieldId !in 0..1) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // 0x9 covers the viewModel bit and the initial-bind bit. For example, after only
        // dragMetaInfo is set the flags are 0x4, 0x4 and 0x9 is 0, and the texts stay as they are;
        // with no view model both flows are null and both texts are cleared.
        if (dirtyFlags and 0x9L != 0L) {
            val solvingText = viewModel?.solvingText
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, solvingText)
            exerciseText.text = solvingText?.value
            val feedbackText = viewModel?.feedbackText
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, feedbackText)
            feedbackTextView.text = feedbackText?.value
        }
        // The included bindings run on every pass, whatever bits were set here.
        youtubePlayerLayout.executePendingBindings()
        audioPlayer.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L }
        youtubePlayerLayout.invalidateAll()
        audioPlayer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        // Returns early while this binding has bits set; otherwise pending work in either included
        // binding still counts.
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return youtubePlayerLayout.hasPendingBindings() ||
            audioPlayer.hasPendingBindings()
    }

    companion object {
        /**
         * Inflates fill_the_gap and returns its binding; attachToParent adds the root to parent as
         * LayoutInflater does.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FillTheGapBinding =
            DataBindingUtil.inflate(inflater, R.layout.fill_the_gap, parent, attachToParent)
    }
}
