/*
 * Shows a bottom sheet backed by two view models: its own and a shared classroom one, both
 * assigned before onCreate. Once created, it waits for the shared view model's first non-null
 * class and hands that class's id to its own view model. The layout binds both view models, and
 * two observers run while the view is at least started.
 */
package com.belriria.student.feature.classroom.leave

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.binding.BrivoFenLeaveBinding
import classroom.leave.BrivoFenLeaveViewModel
import classroom.nav.ClassroomView
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class BrivoFenLeaveFragment : BaseBottomSheetDialogFragment() {

    private var currentBinding: BrivoFenLeaveBinding? = null

    lateinit var sharedViewModel: ClassroomView

    private val binding get() = currentBinding!!

    override lateinit var viewModel: BrivoFenLeaveViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the first available class of the shared view model to this screen's view model
        lifecycleScope.launch {
            // Nulls are skipped and first() suspends until a class arrives. The coroutine is tied
            // to the fragment's lifecycle, so if no class arrives before the fragment is
            // destroyed, setClassId is never called.
            val classroomClass = sharedViewModel.classroomFlow.filterNotNull().first()
            viewModel.setClassId(classroomClass.id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = BrivoFenLeaveBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@BrivoFenLeaveFragment.viewModel
            sharedViewModel = this@BrivoFenLeaveFragment.sharedViewModel
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are handed this fragment and run in separate launches, so neither waits
        // on the other.
        launchWhenStarted(ClassroomLeaveObserver(this))

        launchWhenStarted(ClassroomLeaveActionsObserver(this))

    }

}
