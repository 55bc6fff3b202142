/*
 * Shows a pronunciation exercise. It inflates a data-bound layout wired to the exercise view model
 * and the lesson-wide shared view model. Once the view exists, it starts separate blocks that feed
 * the image, the actions, the speech state and the retry handling. Touches on the record button
 * are passed to the view model's onTouchAction. The lateinit fields and both view models must be
 * assigned before onCreateView runs, because that method reads them straight away.
 */
package com.belriria.student.feature.dashboard.learning.exercise.pronunciation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import audioplayer.bindAudioPlayer
import com.bumptech.glide.RequestManager
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import app.ui.binding.FragmentPronunciationBinding
import datetime.DateTimeProvider
import animation.ViewAnimator
import fragmentlaunch.launchWhenStarted
import app.lesson.action.LessonViewModel
import permission.PermissionRequester
import pronunciation.PronunciationFragmentArgs
import pronunciation.PronunciationViewModel
import pronunciation.TouchEventListener
import pronunciation.SpeechStateSubscription
import pronunciation.RetrySubscription
import pronunciation.subscribeToActions
import pronunciation.subscribeToImageUri
import recording.AudioRecorder

class PronunciationFragment : BaseExerciseFragment<PronunciationViewModel>() {

    /**
     * Both are lateinit and set from outside this class, so reading either before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var sharedViewModel: LessonViewModel
    override lateinit var viewModel: PronunciationViewModel

    lateinit var requestManager: RequestManager
    internal lateinit var permissionRequester: PermissionRequester
    internal lateinit var animationRunner: ViewAnimator
    lateinit var audioRecorder: AudioRecorder
    lateinit var analytics: DateTimeProvider

    /**
     * The navArgs delegate reads the fragment's arguments on first access, so exerciseId only
     * works once arguments are attached.
     */
    private val args: PronunciationFragmentArgs by navArgs()
    override val exerciseId: Long get() = args.exerciseId
    override val exercisePosition: Long get() = args.lessonId
    override val exerciseViewModel: PronunciationViewModel get() = viewModel

    private var _binding: FragmentPronunciationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    val binding: FragmentPronunciationBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pronunciation, container, false)
        // Using viewLifecycleOwner ties LiveData-driven bindings to the view, so they stop when
        // the view is destroyed, even if the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.sharedViewModel = sharedViewModel
        // Included layouts have their own binding variables, so each nested binding is given the
        // view model separately.
        binding.exerciseContent.audioPlayer.viewModel = viewModel
        binding.exerciseContent.exerciseText.viewModel = viewModel
        bindAudioPlayer(binding.exerciseContent.audioPlayer, viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // itself stays on the back stack.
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

        // Read once here, while the binding is set, so the launched block works on this view
        // rather than reading binding later.
        val imageWithShimmer = binding.exerciseContent.imageWithShimmer
        val glideRequestManager = this.requestManager
        launchWhenStarted { subscribeToImageUri(imageWithShimmer, glideRequestManager) }
        // Inside this lambda, this is the block's receiver; the next two blocks pass
        // this@PronunciationFragment explicitly to hand over the fragment itself.
        launchWhenStarted { subscribeToActions(this) }
        launchWhenStarted { SpeechStateSubscription(this@PronunciationFragment).subscribe() }
        launchWhenStarted { RetrySubscription(this@PronunciationFragment).subscribe() }
        // The bound reference captures the view model assigned at this moment, so reassigning
        // viewModel later does not change this listener.
        binding.recordButton.setOnTouchListener(TouchEventListener(viewModel::onTouchAction))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }
}
