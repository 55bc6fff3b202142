/*
 * Shows a bottom sheet whose layout is bound to the navigation argument's valteVelArgs and which
 * reports to the shared LessonViewModel. Each time the sheet resumes it calls onFinishSession.
 * Because cancelation is turned off, back presses and outside taps do not close it. The action
 * button calls onResumeLesson and then dismisses.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_intro

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import app.ui.binding.ValteVelBaseBinding
import javax.inject.Inject
import app.lesson.action.LessonViewModel
import app.valtevel.BottomSheetExpander
import app.valtevel.ValteVelDialogFragmentArgs

open class ValteVelDialogFragment : BaseBottomSheetDialogFragment() {

    @Inject
    override lateinit var viewModel: LessonViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding is not kept after the view
     * is destroyed.
     */
    private var currentBinding: ValteVelBaseBinding? = null

    val args: ValteVelDialogFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sets the listener on this same dialog before it is returned, so it is already in place
        // when the sheet first shows.
        dialog.setOnShowListener(BottomSheetExpander(dialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ValteVelBaseBinding>(inflater, R.layout.lesson_intro_base, container, false)
        currentBinding = binding
        binding.args = args.valteVelArgs
        binding.lifecycleOwner = viewLifecycleOwner
        isCancelable = false
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background, not only the first
        // time the sheet is shown.
        viewModel.onFinishSession()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! holds because onCreateView, which sets the binding, always runs before
        // onViewCreated.
        currentBinding!!.actionButton.setOnClickListener {
            // The view model is notified before dismiss() starts tearing the fragment down.
            viewModel.onResumeLesson()
            dismiss()
        }

    }

}
