/*
 * Groups three included layouts, an audio player, the exercise text and an image with shimmer, and
 * has no variables or observed flows of its own. Its work is passing calls on to the includes.
 * Registering them as contained bindings makes their rebind requests run through this binding. The
 * lifecycle owner, invalidation, binding execution and pending checks are all forwarded to each
 * include.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belriria.student.R

/**
 * Binding of layout exercise_content: the content of an exercise (the pronunciation exercise includes it), its
 * included audio player, exercise text and image (image_with_shimmer). No variables of its own.
 */
class ExerciseContentBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val audioPlayer: AudioPlayerViewBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.audioPlayer)!!, R.layout.audio_player_view)

    @JvmField
    val exerciseText: ExerciseTextBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.exerciseText)!!, R.layout.exercise_text)

    @JvmField
    val imageWithShimmer: ImageWithShimmerBinding =
        DataBindingUtil.bind(bindingComponent, root.findViewById<View>(R.id.imageWithShimmer)!!, R.layout.image_with_shimmer)

    // bit 0x1: initial bind
    private var mDirtyFlags = -1L

    init {
        // The includes are registered before invalidateAll, so the rebind requests their own
        // invalidation triggers already go through this binding.
        setContainedBinding(audioPlayer)
        setContainedBinding(exerciseText)
        setContainedBinding(imageWithShimmer)
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The owner is forwarded so that the flows observed by the included audio player and
        // exercise text follow the same lifecycle.
        audioPlayer.setLifecycleOwner(lifecycleOwner)
        exerciseText.setLifecycleOwner(lifecycleOwner)
        imageWithShimmer.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // This binding only clears its single bit and flushes the includes; it binds nothing of
        // its own.
        synchronized(this) { mDirtyFlags = 0L }
        audioPlayer.executePendingBindings()
        exerciseText.executePendingBindings()
        imageWithShimmer.executePendingBindings()
    }

    override fun invalidateAll() {
        // Invalidating this binding also invalidates every include, so the next pass rebinds them
        // all.
        synchronized(this) { mDirtyFlags = 0x1L }
        audioPlayer.invalidateAll()
        exerciseText.invalidateAll()
        imageWithShimmer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        // There is a pending binding if this binding's own bit is set or if any include has
        // pending bindings.
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return audioPlayer.hasPendingBindings() ||
            exerciseText.hasPendingBindings() ||
            imageWithShimmer.hasPendingBindings()
    }
}
