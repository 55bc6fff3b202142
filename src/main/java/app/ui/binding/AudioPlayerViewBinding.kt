/*
 * Links an audio player's play/pause button and seek bar to an AudioPlayerViewModel's state flows.
 * Setting viewModel marks bit 0x10 and schedules a rebind. executeBindings then registers the
 * flows it reads and copies their values into the views, choosing work by which dirty bits are
 * set. Flow changes arriving through onFieldChange set the bit of their local id. The listeners
 * send button taps, user drags and drag start and end back to the current view model.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.audio.playback.AudioPlayerState
import app.audio.playback.AudioPlayerViewModel
import com.belriria.student.R
import exercise.mapping.PlaybackStatus

/**
 * Binding of layout audio_player_view: the play/pause button and the seek bar of an audio, driven by the variable
 * viewModel (its player state, whether the button is enabled and whether the seek bar is shown). The button calls
 * onPlaybackButtonClicked(); dragging the seek bar reports the progress in thousandths of the audio.
 */
class AudioPlayerViewBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 4) {

    @JvmField
    val playButton: ImageView = root.findViewById<ImageView>(R.id.playButton)!!

    @JvmField
    val seekBar: SeekBar = root.findViewById<SeekBar>(R.id.seekBar)!!

    // bit 1: viewModel.playerState, 2: viewModel.isPlaybackButtonEnabled, 4: viewModel.showSeekbarForPlayer,
    // 8: viewModel.isUserInputInProgress, 0x10: viewModel, 0x20: initial bind
    private var mDirtyFlags = -1L

    /**
     * Reads viewModel at click time, so it follows the current view model and does nothing while
     * none is set.
     */
    private val playClickListener = View.OnClickListener { viewModel?.onPlaybackButtonClicked() }

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only user drags are reported. Setting seekBar.progress in executeBindings also fires
            // this callback, with fromUser false, and that call is ignored here.
            if (fromUser) viewModel?.setUserSeekProgress(progress)
        }

        // Drag start and stop bracket the user's input. While the flag is true, executeBindings
        // leaves the seek position untouched.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            viewModel?.setUserInputInProgress(true)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            viewModel?.setUserInputInProgress(false)
        }
    }

    var viewModel: AudioPlayerViewModel? = null
        set(value) {
            field = value
            // Each mask in executeBindings (0x39, 0x32, 0x34) includes 0x10, so a new view model
            // refreshes every view group.
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    /** The same variable, under the name the lesson content screen gives it. */
    var model: AudioPlayerViewModel?
        get() = viewModel
        set(value) {
            // Delegates to viewModel, so both names share one field, one dirty bit and one
            // notification.
            viewModel = value
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            // A null value clears the view model. A value of another type makes the cast throw
            // ClassCastException.
            viewModel = value as AudioPlayerViewModel?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Only local fields 0 to 3, the four flows, are accepted. The local id maps straight to a
        // bit: id 2, the seek bar flow, sets 1 shl 2 = 4.
        if (fieldId != 0 || localFieldId !in 0..3) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or (1L shl localFieldId) }
        return true
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // The flags are copied and cleared under one lock. A change arriving during this bind sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = viewModel
        var playerState: AudioPlayerState? = null
        var isButtonEnabled = false
        var isSeekBarShown = false
        var isUserInputInProgress = false
        // 0x39 covers the initial bind (0x20), a new view model (0x10), the user input flow (0x08)
        // and the player state flow (0x01). These two flows are read together because the seek
        // position depends on both.
        if (dirtyFlags and 0x39L != 0L) {
            val flow = viewModel?.playerState
            // Registers local field 0 on the current flow, so its later emissions arrive in
            // onFieldChange with that id.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            playerState = flow?.value
            val userInput = viewModel?.isUserInputInProgress
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, userInput)
            // safeUnbox turns a missing view model or a null value into false.
            isUserInputInProgress = safeUnbox(userInput?.value)
        }
        if (dirtyFlags and 0x32L != 0L) {
            val flow = viewModel?.isPlaybackButtonEnabled
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, flow)
            isButtonEnabled = safeUnbox(flow?.value)
        }
        if (dirtyFlags and 0x34L != 0L) {
            val flow = viewModel?.showSeekbarForPlayer
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, flow)
            isSeekBarShown = safeUnbox(flow?.value)
        }

        // Bit 0x20 is set only by invalidateAll. So the listeners and the seek bar range are
        // installed on the first bind, not on each change.
        if (dirtyFlags and 0x20L != 0L) {
            playButton.setOnClickListener(playClickListener)
            seekBar.max = SEEK_BAR_MAX
            seekBar.setOnSeekBarChangeListener(seekBarListener)
        }
        if (dirtyFlags and 0x39L != 0L) {
            val isPlaying = playerState?.playbackState == PlaybackStatus.PLAYING
            playButton.setImageResource(
                if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
            )
            // while the user drags the seek bar, it keeps the user's position
            if (!isUserInputInProgress) {
                // Worked example: progress 45000 of duration 90000 gives 45000*1000/90000 = 500,
                // the middle of the bar. toLong keeps the multiply from overflowing Int once
                // progress passes about 2.1 million. A duration of 0 or none gives 0.
                val duration = playerState?.currentAudioDuration ?: 0
                val progress = playerState?.currentProgress ?: 0
                seekBar.progress =
                    if (duration > 0) (progress.toLong() * SEEK_BAR_MAX / duration).toInt() else 0
            }
        }
        if (dirtyFlags and 0x32L != 0L) {
            // With no view model, isButtonEnabled stays false, so the button is disabled.
            playButton.isEnabled = isButtonEnabled
        }
        if (dirtyFlags and 0x34L != 0L) {
            seekBar.visibility = if (isSeekBarShown) View.VISIBLE else View.GONE
        }
    }

    override fun invalidateAll() {
        // Sets only the initial-bind bit. Since 0x20 is in every mask, the next bind refreshes all
        // views and installs the listeners.
        synchronized(this) { mDirtyFlags = 0x20L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    private companion object {
        /**
         * The variable id that setVariable accepts and that notifyPropertyChanged reports for
         * viewModel.
         */
        const val BR_VIEW_MODEL = 65

        /** The seek bar counts thousandths of the audio (AudioPlayerViewModel.setUserSeekProgress). */
        const val SEEK_BAR_MAX = 1000
    }
}
