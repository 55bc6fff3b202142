/*
 * Shows one lesson's content, taken from the navigation arguments. onCreate hands that content to
 * both injected view models. onCreateView inflates the binding and wires the content view model
 * into the layout and its audio player. onViewCreated starts the subscription jobs and binds the
 * content list. The binding exists only from onCreateView to onDestroyView, and all access goes
 * through requireBinding.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_content

import app.lesson.action.LessonViewModel


import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.navArgs

import app.ui.binding.BaseLessonContentBinding

import com.belriria.student.architecture.base.BaseFragment

import fragmentlaunch.launchWhenStarted

import javax.inject.Inject

import dashboard.lesson.content.LessonContentFragmentArgs
import dashboard.lesson.content.LessonContentViewModel
import dashboard.lesson.content.SubscribeToActionsJob
import dashboard.lesson.content.SubscribeToContentTypeJob
import dashboard.lesson.content.SubscribeToFlashCardJob
import dashboard.lesson.content.SubscribeToTranscriptJob
import dashboard.lesson.content.SubscribeTranscriptErrorsAction
import dashboard.lesson.content.SubscribeVideoAction
import dashboard.lesson.content.bindLessonContentItems

import app.exercise.subscriptions.YouTubePlayerBinder

import lesson.transcript.LessonTranscriptViewModel

open class LessonContentFragment : BaseFragment() {

    @Inject
    lateinit var contentNavigator: YouTubePlayerBinder

    @Inject
    lateinit var contentAnalytics: LessonViewModel

    @Inject
    final override lateinit var viewModel: LessonContentViewModel

    @Inject
    lateinit var transcriptViewModel: LessonTranscriptViewModel

    /**
     * navArgs resolves lazily, so the arguments are first read in onCreate.
     */
    private val args: LessonContentFragmentArgs by navArgs()

    private var currentBinding: BaseLessonContentBinding? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models get the same content. This runs on each fragment creation, including
        // recreation, not on each view creation.
        viewModel.loadLesson(args.lessonContent)
        transcriptViewModel.setLessonContent(args.lessonContent)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = BaseLessonContentBinding.inflate(inflater, container, false).apply {
            // Binding observers follow the view's lifecycle, so they stop when the view is
            // destroyed even if the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            model = viewModel
            audioPlayer.viewModel = viewModel
        }
        return requireBinding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // From here until the next onCreateView, requireBinding throws.
        currentBinding = null
    }

    final override fun onStop() {
        super.onStop()
        viewModel.disposeWebView()
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null saved state means the view is being rebuilt, so the network is checked again
        // only then.
        if (savedInstanceState != null) {
            viewModel.checkNetwork()
        }
        launchWhenStarted(SubscribeTranscriptErrorsAction(this))
        launchWhenStarted(SubscribeVideoAction(this))
        launchWhenStarted { SubscribeToContentTypeJob(this@LessonContentFragment).subscribe() }
        launchWhenStarted { SubscribeToActionsJob(this@LessonContentFragment).subscribe() }
        launchWhenStarted { SubscribeToTranscriptJob(this@LessonContentFragment).subscribe() }
        launchWhenStarted { SubscribeToFlashCardJob(this@LessonContentFragment).subscribe() }
        // The transcript view model supplies the list items and also receives clicks on them.
        requireBinding.contentRecyclerView.bindLessonContentItems(viewLifecycleOwner, transcriptViewModel.lessonContentItems,
            transcriptViewModel::onExpressionClick)
    }

    // Rebuilds the constraints between the content views of the layout.
    fun applyLayoutConstraints() {
        requireBinding.apply {
            ConstraintSet().apply {
                // Starts from a copy of the current constraints, so only the views changed below
                // are altered. Nothing takes effect until applyTo.
                clone(contentLayout)
                clear(repositionedView.id)
                connect(contentRecyclerView.id, ConstraintSet.TOP, anchorView.id, ConstraintSet.BOTTOM)
                clear(repositionedView.id)
                // Gives the vertical order anchorView, then the list, then repositionedView.
                connect(repositionedView.id, ConstraintSet.TOP, contentRecyclerView.id, ConstraintSet.BOTTOM)
                applyTo(contentLayout)
            }
        }
    }

    /**
     * Throws IllegalArgumentException outside the onCreateView to onDestroyView window, including
     * when applyLayoutConstraints is called there.
     */
    val requireBinding: BaseLessonContentBinding
        get() = requireNotNull(currentBinding)
}
