package com.belriria.student.feature.dashboard.learning.exercise.pronunciation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import audioplayer.bind
import com.bumptech.glide.RequestManager
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import app.ui.binding.FragmentPronunciationBinding
import datetime.DateTimeProvider
import app.exercise.subscriptions.ExerciseViewModel
import fragmentlaunch.launchWhenStarted
import app.lesson.action.LessonViewModel
import permission.PermissionRequester
import pronunciation.PronunciationFragmentArgs
import pronunciation.PronunciationViewModel
import pronunciation.TouchEventListener
import recording.AudioRecorder

class PronunciationFragment : BaseExerciseFragment() {

    override lateinit var sharedViewModel: LessonViewModel
    override lateinit var viewModel: PronunciationViewModel

    lateinit var requestManager: RequestManager
    lateinit var permissionRequester: PermissionRequester
    lateinit var audioRecorder: AudioRecorder
    lateinit var analytics: DateTimeProvider

    private val args: PronunciationFragmentArgs by navArgs()
    override val exerciseId: Long get() = args.exerciseId
    override val exercisePosition: Long get() = args.lessonId
    override val exerciseViewModel: ExerciseViewModel get() = viewModel

    private var _binding: FragmentPronunciationBinding? = null
    val binding: FragmentPronunciationBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pronunciation, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.sharedViewModel = sharedViewModel
        binding.exerciseContent.audioPlayer.viewModel = viewModel
        binding.exerciseContent.exerciseText.viewModel = viewModel
        binding.exerciseContent.audioPlayer.bind(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.onRecordCancel()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onRecordStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageWithShimmer = binding.exerciseContent.imageWithShimmer
        val glideRequestManager = this.requestManager
        launchWhenStarted { imageWithShimmer.setImageUri(viewModel.image, glideRequestManager) }
        launchWhenStarted { viewModel.actions }
        launchWhenStarted { viewModel.speechState }
        launchWhenStarted { viewModel.choose }
        binding.recordButton.setOnTouchListener(TouchEventListener(viewModel::onRecordButtonTouch))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }
}
