/*
 * Shows a list of exercise types or debug lessons and opens the one that is picked. onCreate hands
 * the navigation argument's content type to the view model, and onCreateView binds the view
 * model's items to the RecyclerView. Row clicks go back to the view model to toggle the selection.
 * OpenLesson commands from the view model become LessonArguments for the selected entity and are
 * passed to ActivityLauncher.
 */
package com.belriria.student.feature.debug.lessons

import adapter.ItemAdapterState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DebugLessonsBinding
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.DebugLesson
import com.belriria.student.model.core.LessonType
import app.debug.lessons.DebugLessonsFragmentArgs
import app.debug.lessons.DebugLessonsViewModel
import app.debug.lessons.DebugListItem
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import launcher.ActivityLauncher
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.init
import androidx.recyclerview.widget.RecyclerView
import app.uimode.CallbackAdapter

class DebugLessonsFragment : BaseFragment() {

    /**
     * Must be assigned before onCreate, which calls setContentType on it; reading an unassigned
     * lateinit property throws.
     */
    override lateinit var viewModel: DebugLessonsViewModel

    private val args: DebugLessonsFragmentArgs by navArgs()

    private var currentBinding: DebugLessonsBinding? = null

    // Opens the lesson screen for the currently selected item.
    class LessonNavigationCollector(private val fragment: DebugLessonsFragment) :
        FlowCollector<NavigationCommand> {

        override suspend fun emit(value: NavigationCommand) {
            // The cast holds because onViewCreated filters the flow to OpenLesson before
            // collecting.
            val navArgs = value as NavigationCommand.OpenLesson
            val activity = fragment.requireActivity()
            // Requires a selection when the command arrives, since state.value!! throws on null.
            // EXERCISE_LESSON (sent in mode 0) maps to AUDIO_VIDEO_LESSON, and any other value,
            // such as CHAT_BOT from mode 1, maps to CHAT_BOT.
            val arguments = LessonArguments(
                lessonId = fragment.viewModel.state.value!!.id,
                lessonType = when (navArgs.lessonType) {
                    DebugLesson.EXERCISE_LESSON -> LessonType.AUDIO_VIDEO_LESSON
                    else -> LessonType.CHAT_BOT
                }
            )
            ActivityLauncher.openLesson(activity, arguments)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.setContentType(args.contentType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.debug_lessons, container, false)
        currentBinding!!.viewModel = viewModel
        // Ties the binding's observation to the view's lifecycle, which ends before the fragment's
        // does.
        currentBinding!!.lifecycleOwner = viewLifecycleOwner
        // Rows are created through a CallbackAdapter bound to this fragment and filled from
        // viewModel.items in the view's lifecycle scope.
        currentBinding!!.recyclerView.init(
            viewLifecycleOwner.lifecycleScope,
            viewModel.items,
            RecyclerAdapter(
                ItemAdapterState(),
                { parent, viewType -> CallbackAdapter(this@DebugLessonsFragment, 1)(parent, viewType) as RecyclerView.ViewHolder }
            ),
            false,
            LinearLayoutManager(requireContext())
        )
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the destroyed view hierarchy is not held while the fragment lives
        // on.
        currentBinding = null
    }

    /** The click of a lesson row (its view holder passes the item and its position). */
    fun onItemClicked(item: Any?, position: Any?) = viewModel.onItemChecked(item as DebugListItem)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The commands come from a channel, so each one is received once, by a single collector.
        launchWhenStarted {
            viewModel.navigationEvents
                .filterIsInstance<NavigationCommand.OpenLesson>()
                .collect(LessonNavigationCollector(this@DebugLessonsFragment))
        }
    }

}
