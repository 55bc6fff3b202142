/*
 * Wraps the upper part of the image descriptor exercise, which holds three included bindings and
 * no views of its own to set. mapBindings fills four slots from sIncludes: the root in slot 0 and
 * the instruction, image and audio bindings in slots 1 to 3. Every lifecycle call, invalidation,
 * pending check and rebind is passed on to all three children in the same order. As a result, the
 * parent binding sees this part as pending whenever any child is. The binding takes no variables.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.AudioPlayerViewBinding
import app.ui.binding.ImageWithShimmerBinding
import com.belriria.student.R

/**
 * Binding of layout image_descriptor_image, the upper part of the image descriptor exercise (included by
 * image_descriptor): the instruction, the image to describe (loaded with a shimmer) and the audio player.
 */
class ImageDescriptorImageBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 3) {

    /**
     * All bits set at first so the binding counts as pending until its first rebind.
     */
    private var mDirtyFlags = -1L

    @JvmField
    val instructionLayout: ImageDescriptorInstructionBinding = bindings[1] as ImageDescriptorInstructionBinding

    @JvmField
    val imageWithShimmer: ImageWithShimmerBinding = bindings[2] as ImageWithShimmerBinding

    @JvmField
    val audioPlayer: AudioPlayerViewBinding = bindings[3] as AudioPlayerViewBinding

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null))

    /**
     * Registers the three children as contained bindings before invalidateAll, so a rebind any
     * child requests is scheduled through this binding.
     */
    init {
        setContainedBinding(instructionLayout)
        setContainedBinding(imageWithShimmer)
        setContainedBinding(audioPlayer)
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Refuses every variable id and does not pass it on to the children.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Each child receives the same owner, which lifecycle-aware data in the children needs in
     * order to be observed.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        instructionLayout.lifecycleOwner = lifecycleOwner
        imageWithShimmer.lifecycleOwner = lifecycleOwner
        audioPlayer.lifecycleOwner = lifecycleOwner
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        instructionLayout.invalidateAll()
        imageWithShimmer.invalidateAll()
        audioPlayer.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Checks the children in order and stops at the first one with work.
        return instructionLayout.hasPendingBindings() || imageWithShimmer.hasPendingBindings() ||
            audioPlayer.hasPendingBindings()
    }

    /**
     * Clears this binding's flags first, then runs each child's pending bindings within the same
     * pass.
     */
    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        executeBindingsOn(instructionLayout)
        executeBindingsOn(imageWithShimmer)
        executeBindingsOn(audioPlayer)
    }

    private companion object {
        /**
         * The single entry places all three includes in the root (slot 0) and maps them in order
         * to slots 1, 2 and 3 with their layouts; the three arrays must keep the same length and
         * order.
         */
        val sIncludes = IncludedLayouts(4).apply {
            setIncludes(
                0,
                arrayOf("image_descriptor_instruction", "image_with_shimmer", "audio_player_view"),
                intArrayOf(1, 2, 3),
                intArrayOf(
                    R.layout.image_descriptor_instruction,
                    R.layout.image_with_shimmer,
                    R.layout.audio_player_view,
                ),
            )
        }
    }
}
