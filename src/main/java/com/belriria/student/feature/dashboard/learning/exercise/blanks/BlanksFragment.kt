/*
 * Hosts a fill-in-the-blanks exercise screen. It inflates the data-bound layout and wires the
 * exercise view model and the shared lesson view model into it, including the audio-player and
 * user-input sub-bindings. Once started, it runs collectors for state, errors, evaluation,
 * keyboard state and speech. Exercise id and position come from navigation arguments. The injected
 * lateinit fields must be set before onCreate, which already uses dalsaLixContextProvider.
 */
package com.belriria.student.feature.dashboard.learning.exercise.blanks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import audioplayer.bindAudioPlayer
import bindings.BlanksBinding
import blanks.BlanksFragmentArgs
import blanks.BlanksKeyboardStateCollectorCoroutine
import blanks.BlanksView
import blanks.ObserveErrorsCoroutine
import blanks.ObserveEvaluationCoroutine
import blanks.ObserveSpeechCoroutine
import blanks.ObserveStateCoroutine
import blanks.setupRecycler
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import app.exercise.subscriptions.ExerciseViewModel
import app.dalsalix.ContextHolder
import fragmentlaunch.launchWhenStarted
import keyboard.KeyboardManager
import app.lesson.action.LessonViewModel

class BlanksFragment : BaseExerciseFragment<BlanksView>() {

    override lateinit var viewModel: BlanksView
    override lateinit var sharedViewModel: LessonViewModel
    lateinit var soundPlayer: KeyboardManager
    lateinit var dalsaLixContextProvider: ContextHolder

    /**
     * Throws if read before onCreateView or after onDestroyView, because it unwraps currentBinding
     * with !!.
     */
    internal val binding: BlanksBinding
        get() = currentBinding!!

    private var currentBinding: BlanksBinding? = null

    private val args: BlanksFragmentArgs by navArgs()

    override val exerciseId: Long
        get() = args.exerciseId
    override val exercisePosition: Long
        get() = args.lessonId

    override val exerciseViewModel: BlanksView get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change, so the
        // provider receives the current attached context.
        dalsaLixContextProvider.setContext(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val binding = DataBindingUtil.inflate<BlanksBinding>(inflater, R.layout.blanks, container, false)
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.sharedViewModel = sharedViewModel
        binding.audioPlayer.viewModel = viewModel
        binding.userInput.viewModel = viewModel
        // Reads through the binding getter, which works because currentBinding was assigned just
        // above.
        return this.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must come before currentBinding is nulled, since binding throws afterwards. Detaching
        // the adapter lets the recycler release it with the view.
        binding.userInput.specialCharacters.adapter = null
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted(ObserveStateCoroutine(this, null))
        launchWhenStarted(ObserveErrorsCoroutine(this, null))
        launchWhenStarted(ObserveEvaluationCoroutine(this, null))
        // Keyboard state uses a collector object invoked inside a lambda, unlike the other
        // observers, which are passed directly.
        launchWhenStarted { BlanksKeyboardStateCollectorCoroutine(this@BlanksFragment).collect() }
        launchWhenStarted(ObserveSpeechCoroutine(this, null))
        bindAudioPlayer(binding.audioPlayer, viewModel)

        // Runs in the view lifecycle scope, so collecting observeOptions() for the
        // special-characters list stops when the view is destroyed. The text input is passed along
        // with the options.
        binding.userInput.specialCharacters.setupRecycler(
            viewLifecycleOwner.lifecycleScope,
            viewModel.observeOptions(),
            binding.userInput.textInput
        )
    }
}
