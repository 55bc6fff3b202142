/*
 * Hosts the fill-the-gap exercise screen. It inflates the data binding, connects the exercise view
 * model and the shared lesson view model, shows answer options in a flexbox list, binds the audio
 * player and starts the video subscription. The private dragMetaInfo state flow links drag
 * measurement to the bottom sheet. updateDragMetaInfo publishes a new value, and a collector
 * started in onViewCreated turns each value into the sheet's peek height. The binding exists only
 * between onCreateView and onDestroyView, so every path that touches it must run inside that
 * window.
 */
package com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import audioplayer.bindAudioPlayer
import bottomsheets.SheetStateHandler as BottomSheetStateCallback
import bottomsheets.attachToLifecycle as bindState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import databinding.FillTheGapBinding
import app.exercise.subscriptions.YouTubePlayerBinder
import app.dalsalix.ContextHolder
import dalsalix.DragLayoutListener
import app.dalsalix.DragMetaInfo
import app.dalsalix.DalsaLixFragmentArgs
import app.dalsalix.DalsaLixViewModel
import app.dalsalix.NestedScrollController
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import zalrovo.createFlexboxLayoutManager
import app.lesson.action.LessonViewModel
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind
import recyclerview.binding.bindNestedScroll
import recyclerview.binding.setSpacing
import adapter.ItemAdapterState
import decoration.RecyclerSpacing as HorizontalSpacing
import app.dalsalix.subscribeToVideo
import app.exercise.AnswerItem
import recyclerview.binding.MVVMViewHolder

class DalsaLixFragment : BaseExerciseFragment<DalsaLixViewModel>() {

    companion object {
        /**
         * Builds the window height as half the root view's height, so a 1600 px root gives 800,
         * then pairs it with the drag container's current height and the given item height. It
         * reads the binding, so it throws if the fragment's view has been destroyed.
         */
        fun updateDragMetaInfo(fragment: DalsaLixFragment, dragItemHeight: Int) {
            val heightWindow = fragment.binding.root.height / 2
            fragment.dragMetaInfo.value =
                DragMetaInfo(heightWindow, fragment.binding.dragContainer.height, dragItemHeight)
        }
    }

    private val args by navArgs<DalsaLixFragmentArgs>()
    override val exerciseId: Long
        get() = args.exerciseId
    override val exercisePosition: Long
        get() = args.lessonId

    @Inject
    override lateinit var sharedViewModel: LessonViewModel
    @Inject
    lateinit var exerciseHelper: YouTubePlayerBinder

    /**
     * The non-null getter throws a NullPointerException before onCreateView or after
     * onDestroyView, because currentBinding is null then.
     */
    val binding: FillTheGapBinding
        get() = currentBinding!!
    private var currentBinding: FillTheGapBinding? = null

    @Inject
    lateinit var dalsaLixContextProvider: ContextHolder

    @Inject
    override lateinit var viewModel: DalsaLixViewModel
    override val exerciseViewModel: DalsaLixViewModel get() = viewModel

    /**
     * Starts with an all-zero value, and the peek-height collector receives this value first,
     * before any real measurement arrives.
     */
    private val dragMetaInfo = MutableStateFlow(DragMetaInfo(0, 0, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The injected holder gets the context before any view is created, so the lateinit must
        // already be injected by this point or access throws.
        dalsaLixContextProvider.setContext(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Setting the lifecycle owner to the view's lifecycle lets binding expressions observe
        // state only while the view exists. The binding also takes a read-only view of
        // dragMetaInfo.
        currentBinding = FillTheGapBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@DalsaLixFragment.viewModel
            sharedViewModel = this@DalsaLixFragment.sharedViewModel
            dragMetaInfo = this@DalsaLixFragment.dragMetaInfo.asStateFlow()

            audioPlayer.viewModel = this@DalsaLixFragment.viewModel
        }

        binding.bottomSheet.apply {
            BottomSheetBehavior.from(this).run {
                disableShapeAnimations()

                // Ties the sheet's state handling to the view lifecycle, so it is dropped together
                // with the view rather than the fragment.
                bindState(viewLifecycleOwner, BottomSheetStateCallback)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Playback is paused on every view teardown, including navigation away, before the binding
        // reference is released.
        viewModel.pause()
        currentBinding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a restored fragment re-observes the current exercise; a fresh one skips this call.
        if (savedInstanceState != null) {
            viewModel.observeCurrentExercise()
        }

        with(binding.answersRecyclerView) {
            // Options are collected in the view lifecycle scope, and a tapped item is cast to
            // AnswerItem and passed to onAnswerSelected.
            bind(
                viewLifecycleOwner.lifecycleScope,
                viewModel.answerOptions,
                RecyclerAdapter(ItemAdapterState<AnswerItem>(), { parent, _ -> MVVMViewHolder<AnswerItem>(parent, R.layout.answer_item, null) { item, _ -> viewModel.onAnswerSelected(item as AnswerItem) } }),
                layoutManager = createFlexboxLayoutManager(context),
            )

            setSpacing(HorizontalSpacing(0, 8))

            bindNestedScroll(viewLifecycleOwner, null, NestedScrollController(this))
        }

        bindAudioPlayer(binding.audioPlayer, viewModel)

        launchWhenStarted {
            subscribeToVideo(this@DalsaLixFragment)
        }

        val iconDimension = requireContext().resources.getDimension(R.dimen.icon_padding)
        // The icon padding dimension is truncated to whole pixels, so 12.6 px becomes 12.
        binding.dragContainer.addOnLayoutChangeListener(DragLayoutListener(this, iconDimension.toInt()))

        launchWhenStarted {
            // Collection runs only while started, and each emitted DragMetaInfo resets the sheet's
            // peek height.
            dragMetaInfo.collect { BottomSheetBehavior.from(binding.bottomSheet).peekHeight = it.resolveHeight() }
        }

    }
}
