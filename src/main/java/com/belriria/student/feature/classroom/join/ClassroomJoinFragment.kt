/*
 * Shows a bottom sheet for joining a classroom and forwards almost every event to a view model
 * that is assigned before the dialog is built. A class code in the navigation arguments reaches
 * the view model when the dialog is created. The layout is then data-bound to that view model, and
 * four subscriptions start once the view exists. Only the skip link acts locally, by closing the
 * sheet.
 */
package com.belriria.student.feature.classroom.join

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.navigation.fragment.navArgs
import app.ui.binding.ClassroomJoinBinding
import classroom.join.ClassroomJoinFragmentArgs
import classroom.join.ClassroomJoinView
import classroom.join.subscribeToActions
import classroom.join.subscribeToClassroomClassResult
import classroom.join.subscribeToClassroomDescription
import classroom.join.subscribeToSetupMode
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import fragmentlaunch.launchWhenStarted
import keyboard.KeyboardManager
import linkspec.LinkSpec
import textlinks.TextLinkifier

class ClassroomJoinFragment : BaseBottomSheetDialogFragment() {

    lateinit var viewModelFactory: KeyboardManager

    private val args: ClassroomJoinFragmentArgs by navArgs()

    private var currentBinding: ClassroomJoinBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the non-null assertion.
     */
    val binding get() = currentBinding!!

    /**
     * Read in onCreateDialog, so it has to be assigned before the dialog is built, or that read
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: ClassroomJoinView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A class code passed in the arguments is handed straight to the view model
        args.classroomJoinParams.classCode?.let { code ->
            viewModel.showClassroomDetails(code, args.classroomJoinParams.invitationToken)
        }
        return super.onCreateDialog(savedInstanceState).apply {
            // Lets the window resize when the soft keyboard opens, so the sheet's inputs can stay
            // above it.
            window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = ClassroomJoinBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ClassroomJoinFragment.viewModel
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment doesn't keep the destroyed view hierarchy alive.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each subscription runs in its own launch, so one suspending collector doesn't block the
        // others.
        launchWhenStarted { subscribeToSetupMode() }

        launchWhenStarted { subscribeToActions() }

        launchWhenStarted { subscribeToClassroomClassResult() }

        launchWhenStarted { subscribeToClassroomDescription() }

        binding.pasteCodeActions.button.setOnClickListener { viewModel.hideClassroomDetails() }

        TextLinkifier.linkify(binding.pasteCodeActions.linkText, getString(R.string.classroom_paste_code_first_label), listOf(LinkSpec(getString(R.string.classroom_paste_code_second_label)) {
            viewModel.pasteClipboardText(requireContext())
        }))

        // Passes the class code from the arguments, which is null when the sheet was opened
        // without one.
        binding.joinActions.button.setOnClickListener { viewModel.joinClassroom(args.classroomJoinParams.classCode) }

        TextLinkifier.linkify(binding.joinActions.linkText, getString(R.string.classroom_skip_label), listOf(LinkSpec(getString(R.string.classroom_skip_link_label)) { closeBottomSheet() }))

        binding.teacherNameInput.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Forwards the whole current text on every edit, so the view model sees each
            // intermediate value.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.setTeacherName(s.toString())
            }

        })

    }

}
