/*
 * Provides the shared base for image-descriptor exercise screens, where a subclass supplies the
 * concrete exercise view model. onCreateView inflates the binding, wires the exercise and lesson
 * view models and binds the audio player. onViewCreated then shows answer options in a two-column
 * grid, where choosing an answer records progress by its id. It also loads the image through a
 * coroutine using the injected Glide RequestManager and registers global layout listeners on the
 * root and the image. The binding is valid only between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.dashboard.learning.exercise.image_descriptor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import audioplayer.bindAudioPlayer
import com.bumptech.glide.RequestManager
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import com.belriria.student.model.learning.exercise.ImageDescriptorExercise
import databinding.ImageDescriptorBinding
import fragmentlaunch.launchWhenStarted
import app.dashboard.imagedescriptor.ImageDescriptorHeightListener
import app.dashboard.imagedescriptor.ImageDescriptorLayoutListener
import app.dashboard.imagedescriptor.ImageDescriptorView as ImageDescriptorViewModel
import app.dashboard.imagedescriptor.imageUriSubscriptionCoroutine
import app.dispatch.dp
import app.exercise.AnswerItem
import com.belriria.student.R
import recyclerview.binding.MVVMViewHolder
import javax.inject.Inject
import app.lesson.action.LessonViewModel
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind
import recyclerview.binding.setSpacing
import adapter.ItemAdapterState
import decoration.GridSpacingItemDecoration

abstract class ImageDescriptorFragment :
    BaseExerciseFragment<ImageDescriptorViewModel<out ImageDescriptorExercise>>() {

    abstract override val viewModel: ImageDescriptorViewModel<out ImageDescriptorExercise>

    @Inject
    override lateinit var sharedViewModel: LessonViewModel

    private var currentBinding: ImageDescriptorBinding? = null
    /**
     * The getter throws whenever no view exists, because currentBinding is null outside the view
     * lifecycle.
     */
    val binding: ImageDescriptorBinding
        get() = currentBinding!!

    @Inject
    lateinit var requestManager: RequestManager

    /**
     * The listener goes on the image root's view tree observer and is created with this fragment.
     */
    private fun attachLayoutListener() {
        binding.image.root.viewTreeObserver.addOnGlobalLayoutListener(
            ImageDescriptorLayoutListener(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = ImageDescriptorBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            exercise = this@ImageDescriptorFragment.viewModel
            // Here the binding's exercise variable gets the exercise view model, while its
            // viewModel variable gets the shared lesson view model.
            viewModel = sharedViewModel


            with(this.image) {
                audioPlayer.viewModel = this@ImageDescriptorFragment.viewModel
                instructionLayout.viewModel = this@ImageDescriptorFragment.viewModel
            }
        }

        binding.image.audioPlayer.apply {
            bindAudioPlayer(this, this@ImageDescriptorFragment.viewModel)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached while the binding is still set, so the list drops it before the
        // binding reference is cleared.
        binding.answersRecyclerView.adapter = null
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.answersRecyclerView) {
            // The view model is captured once, so the click lambda always reports to this same
            // instance.
            val exerciseViewModel = viewModel
            bind(
                viewLifecycleOwner.lifecycleScope,
                exerciseViewModel.options,
                RecyclerAdapter(ItemAdapterState<AnswerItem>(), { parent, _ -> MVVMViewHolder<AnswerItem>(parent, R.layout.answer_item, null) { answer, _ -> exerciseViewModel.setProgress((answer as AnswerItem).id) } }),
                layoutManager = GridLayoutManager(context, 2),
            )
            // The decoration's span count of 2 matches the grid's two columns, with 8 dp gaps.
            setSpacing(GridSpacingItemDecoration(2, 8.dp))
        }

        // Both the image view and the request manager are read into locals before the coroutine
        // starts.
        val imageWithShimmer = binding.image.imageWithShimmer
        val imageRequestManager = requestManager
        launchWhenStarted {
            imageUriSubscriptionCoroutine(this@ImageDescriptorFragment, imageWithShimmer, imageRequestManager)
        }

        with(binding.root) {
            viewTreeObserver.addOnGlobalLayoutListener(ImageDescriptorHeightListener(this@ImageDescriptorFragment))
        }

        // Posting defers attaching the listener until the current message finishes, so it is added
        // after onViewCreated returns rather than during it.
        binding.image.root.post(this::attachLayoutListener)
    }
}
