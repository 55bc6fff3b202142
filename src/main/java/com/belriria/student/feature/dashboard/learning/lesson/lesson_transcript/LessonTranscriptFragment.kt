/*
 * Shows a lesson's transcript in a bottom sheet. When the fragment is created it starts collecting
 * lesson state from the shared lesson view model, skips any state or content that is null, and
 * hands each content value to the transcript view model. Once the view exists, the recycler is
 * bound to that view model's lessonContentItems, and expression taps go back to onExpressionClick.
 * The binding is held only between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import binding.LessonTranscriptBinding
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import com.belriria.student.model.learning.lesson.LessonContent
import dashboard.lesson.content.bindLessonContentItems
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.lesson.action.LessonViewModel
import lesson.transcript.LessonTranscriptViewModel
import transcript.TranscriptSubscription

class LessonTranscriptFragment : BaseBottomSheetDialogFragment() {
    private var currentBinding: LessonTranscriptBinding? = null

    override lateinit var viewModel: LessonTranscriptViewModel

    lateinit var sharedViewModel: LessonViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The collection runs in the fragment's lifecycleScope, not the view's. It therefore keeps
        // feeding content while the sheet's view is torn down and rebuilt, and stops only when the
        // fragment is destroyed. sharedViewModel must already be assigned by this point, or the
        // lateinit access throws.
        lifecycleScope.launch {
            // mapNotNull drops both a null state and a state whose content is null, so
            // setLessonContent only ever receives real content.
            sharedViewModel.observeLessonState().mapNotNull { it?.content }.collect {
                viewModel.setLessonContent(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        currentBinding = DataBindingUtil.inflate<LessonTranscriptBinding>(
            inflater,
            R.layout.lesson_transcript,
            container,
            false
        ).apply {
            // Bound observers follow the view lifecycle, so they stop updating once the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means the fragment does not hold on to the destroyed view
        // hierarchy. Any later currentBinding!! outside the view's lifetime throws.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This relies on onCreateView having assigned currentBinding just before this call.
        currentBinding!!.apply {
            contentRecyclerView.bindLessonContentItems(
                viewLifecycleOwner,
                viewModel.lessonContentItems,
                viewModel::onExpressionClick
            )
        }

        launchWhenStarted(TranscriptSubscription(this))
    }
}
