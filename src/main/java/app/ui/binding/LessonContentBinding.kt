/*
 * Binds a lesson content screen to a LessonContentViewModel. It shows either an audio or a video
 * container, an instruction text, a loading-driven media layout and a sticky transcript view, and
 * it sends retry, release and transcript-error clicks back to the model. Each change arrives as a
 * numbered field event that sets a bit in aDirtyFlags. executeBindings takes a snapshot of those
 * bits, re-reads only the state flows whose mask matches, and writes the results to the views. The
 * two included player bindings get the same lifecycle owner and are executed at the end of every
 * pass.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.streak.ui2.setVisibleIf
import callback.ClickCallback
import com.belriria.student.custom_view.button.CustomButton
import com.belriria.student.model.learning.lesson.LessonContent
import dashboard.lesson.content.LessonContentType as InstructionType
import dashboard.lesson.content.LessonContentViewModel
import dashboard.lesson.content.LessonMediaType

/**
 * The slot order is fixed by the layout mapping: slots 9 and 10 hold the included YouTube and
 * audio player bindings, and slots 11 and 14 come from viewsWithIds, so changing these casts
 * changes which view each base field refers to.
 */
class LessonContentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : BaseLessonContentBinding(
    bindingComponent,
    view,
    bindings[4] as TextView,
    bindings[10] as AudioPlayerViewBinding,
    bindings[7] as FrameLayout,
    bindings[11] as ConstraintLayout,
    bindings[14] as RecyclerView,
    bindings[1] as TextView,
    bindings[2] as MotionLayout,
    bindings[8] as CustomButton,
    bindings[5] as ConstraintLayout,
    bindings[3] as TextView,
    bindings[6] as FrameLayout,
    bindings[9] as YoutubePlayerViewBinding,
), ClickCallback.ClickHandler {

    /**
     * mapBindings walks the view tree into 16 slots, using includes and viewsWithIds from the
     * companion, which are set up before any instance exists.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) :
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, includes, viewsWithIds))

    /**
     * All bits start set, but invalidateAll in init replaces them with 0x80 before any bind. Bits
     * 0x2, 0x4, 0x8 and 0x20 follow the state flows registered under field ids 1, 2, 3 and 5. Bit
     * 0x40 marks a new view model and 0x80 a full rebind.
     */
    private var aDirtyFlags = 0L.inv()

    private val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout
    private val transcriptErrorsCallback: View.OnClickListener
    private val releaseCallback: View.OnClickListener
    private val retryCallback: View.OnClickListener

    init {
        this.transcriptErrorsView.apply { setTag(null) }
        setContainedBinding(audioPlayer)
        this.audioContainer.apply { setTag(null) }
        this.instructionText.apply { setTag(null) }
        this.rootLayout.apply { setTag(null) }
        this.mediaLayout.apply { setTag(null) }
        this.releaseButton.apply { setTag(null) }
        // Only stickyView keeps a tag; every other bound view has its tag cleared.
        this.stickyView.apply { setTag("sticky") }
        this.retryView.apply { setTag(null) }
        this.videoContainer.apply { setTag(null) }
        setContainedBinding(youtubePlayer)
        setRootTag(view)

        // These indices must match the cases in handleClick: 2 is transcript errors, 3 is release
        // and 1 is retry.
        transcriptErrorsCallback = ClickCallback(this, 2)
        releaseCallback = ClickCallback(this, 3)
        retryCallback = ClickCallback(this, 1)
        // It runs last, after the listeners exist, so the first executeBindings with bit 0x80 can
        // attach them.
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?) = false

    override fun setViewModel(vm: LessonContentViewModel?) {
        viewModel = vm
        synchronized(this) {
            // Bit 0x40 is in every read mask except the listener one, so the next bind
            // re-registers all four state flows on the new model.
            aDirtyFlags = aDirtyFlags or 0x40L
        }
        notifyPropertyChanged(65)
        requestRebind()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) =
        super.setLifecycleOwner(owner).also {
            youtubePlayer.setLifecycleOwner(owner)
            audioPlayer.setLifecycleOwner(owner)
        }

    /**
     * A change on a registered field id sets that id's dirty bit, and the method returns true only
     * when flag is 0. Field ids 1, 2, 3 and 5 are the ones executeBindings registers, mapping to
     * bits 0x2, 0x4, 0x8 and 0x20.
     */
    override fun onFieldChange(fieldId: Int, state: Any?, flag: Int) = when (fieldId) {
        0 -> onViewModelChanged(flag)
        1 -> onAudioChanged(flag)
        2 -> onPlayingChanged(flag)
        3 -> onLessonContentChanged(flag)
        4 -> onPlayerStateChanged(flag)
        5 -> if (flag == 0) {
            synchronized(this) {
                aDirtyFlags = aDirtyFlags or 0x20L
            }
            true
        } else false
        else -> false
    }

    fun onPlayerStateChanged(flag: Int) = if (flag == 0) {
        synchronized(this) {
            aDirtyFlags = aDirtyFlags or 0x10L
        }
        true
    } else false

    fun onLessonContentChanged(flag: Int) = if (flag == 0) {
        synchronized(this) {
            aDirtyFlags = aDirtyFlags or 0x8L
        }
        true
    } else false

    fun onPlayingChanged(flag: Int) = if (flag == 0) {
        synchronized(this) {
            aDirtyFlags = aDirtyFlags or 0x4L
        }
        true
    } else false

    fun onAudioChanged(flag: Int) = if (flag == 0) {
        synchronized(this) {
            aDirtyFlags = aDirtyFlags or 0x2L
        }
        true
    } else false

    fun onViewModelChanged(flag: Int) = if (flag == 0) {
        synchronized(this) {
            aDirtyFlags = aDirtyFlags or 0x1L
        }
        true
    } else false

    /**
     * The index comes from the ClickCallback that fired; with no view model set, the click does
     * nothing.
     */
    override fun handleClick(index: Int) {
        with(viewModel) {
            when (index) {
                1 -> this?.onRetry()
                2 -> this?.showTranscriptErrors()
                3 -> this?.release()
            }
        }
    }

    override fun executeBindings() {
        val localDirtyFlags: Long
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // sets bits for the next pass. Example: a media type change alone gives 0x4; 0x4 and 0xee
        // is non-zero, but only the 0xc4 mask matches, so only the media views are written.
        synchronized(this) {
            localDirtyFlags = aDirtyFlags
            aDirtyFlags = 0L
        }

        val vm = this.viewModel
        var isTranscriptVisible = false
        var localMediaType: LessonMediaType? = null
        var lessonContent: LessonContent? = null
        var isMediaLoading = false

        if (localDirtyFlags and 0xeeL != 0L) {
            if (localDirtyFlags and 0xc2L != 0L) {
                val flow = vm?.isTranscriptVisible()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, flow)
                // safeUnbox turns a missing model or a null flow value into false.
                isTranscriptVisible = safeUnbox(flow?.value)
            }
            if (localDirtyFlags and 0xc4L != 0L) {
                val flow = vm?.selectedMediaType
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, flow)
                localMediaType = flow?.value
            }
            if (localDirtyFlags and 0xc8L != 0L) {
                val flow = vm?.lessonContent
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, flow)
                lessonContent = flow?.value
            }
            if (localDirtyFlags and 0xe0L != 0L) {
                val flow = vm?.isMediaLoading
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, flow)
                isMediaLoading = safeUnbox(flow?.value)
            }
        }

        if (localDirtyFlags and 0x80L != 0L) {
            this.transcriptErrorsView.apply { setOnClickListener(transcriptErrorsCallback) }
            releaseButton.run { setOnClickListener(releaseCallback) }
            retryView.run { setOnClickListener(retryCallback) }
        }

        // AUDIO shows the audio container and moves mediaLayout to its end state. VIDEO shows the
        // video container. Any other type, or null, hides both containers and returns the motion
        // layout to its start state.
        if (localDirtyFlags and 0xc4L != 0L) {
            audioContainer.apply {
                visibility = if (localMediaType == LessonMediaType.AUDIO) View.VISIBLE else View.GONE
            }
            when (localMediaType) {
                LessonMediaType.AUDIO -> {
                    mediaLayout.transitionToEnd()
                }
                else -> {
                    mediaLayout.transitionToStart()
                }
            }
            this.videoContainer.apply {
                visibility = if (localMediaType == LessonMediaType.VIDEO) View.VISIBLE else View.GONE
            }
        }

        if (localDirtyFlags and 0xc8L != 0L) {
            instructionText.apply {
                // A null lessonContent, or any instruction other than VIDEO or AUDIO, falls
                // through to the default string.
                setText(context.getResources().getString(when (lessonContent?.instruction) {
                    InstructionType.VIDEO -> 2132017391
                    InstructionType.AUDIO -> 2132017389
                    else -> 2132017390
                }))
            }
        }

        if (localDirtyFlags and 0xe0L != 0L) {
            // mediaLayout is shown only while media is loading; this block runs after the media
            // type block, which also acts on the same motion layout.
            mediaLayout.setVisibleIf(isMediaLoading)
        }

        if (localDirtyFlags and 0xc2L != 0L) {
            stickyView.setVisibleIf(isTranscriptVisible)
        }

        // The included bindings run on every pass, whichever bits were dirty.
        youtubePlayer.executePendingBindings()
        this.audioPlayer.executePendingBindings()
    }

    override fun hasPendingBindings(): Boolean {
        // Work is pending if any of this binding's own bits is set or if either included binding
        // has work.
        synchronized(this) { if (aDirtyFlags != 0L) return true }
        return youtubePlayer.hasPendingBindings() || audioPlayer.hasPendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns 0x80 instead of OR-ing it in. Because 0x80 is in every mask in
            // executeBindings, this one bit forces all flows to be re-read and the listeners to be
            // attached again.
            aDirtyFlags = 0x80L
        }
        youtubePlayer.invalidateAll()
        audioPlayer.invalidateAll()
        requestRebind()
    }

    companion object {
        /**
         * Slot 6 includes the YouTube player and slot 7 the audio player, with their child
         * bindings stored in slots 9 and 10.
         */
        private val includes = ViewDataBinding.IncludedLayouts(16).also {
            it.setIncludes(6, arrayOf("youtube_player_view"), intArrayOf(9), intArrayOf(2131558743))
            it.setIncludes(7, arrayOf("audio_player_view"), intArrayOf(10), intArrayOf(2131558444))
        }

        /**
         * Maps view ids to binding slots 11 to 15.
         */
        private val viewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(2131362171, 11)
            put(2131363122, 12)
            put(2131363143, 13)
            put(2131362172, 14)
            put(2131362087, 15)
        }
    }
}
