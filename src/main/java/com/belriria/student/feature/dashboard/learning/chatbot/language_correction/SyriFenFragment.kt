/*
 * Shows a cancelable bottom sheet. In onCreate it gives the view model the correction params from
 * the navigation arguments. It then inflates a data-bound layout tied to the view lifecycle and
 * subscribes to actions while started. The binding exists only from onCreateView to onDestroyView,
 * and a cancel is passed on to the view model.
 */
package com.belriria.student.feature.dashboard.learning.chatbot.language_correction

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.syrifen.SyriFenFragmentArgs
import app.syrifen.SyriFenView
import app.syrifen.subscribeToActionsJob
import app.ui.binding.DalsaLixModule
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import fragmentlaunch.launchWhenStarted

class SyriFenFragment : BaseBottomSheetDialogFragment() {

    private var currentBinding: DalsaLixModule? = null

    override lateinit var viewModel: SyriFenView
    private val arguments by navArgs<SyriFenFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel must already be set here, because reading an unset lateinit throws.
        viewModel.setCorrectionParams(arguments.correctionParams)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_fill_the_gap,
            container,
            false
        )

        currentBinding!!.run {
            // With the view's lifecycle owner, bound LiveData stops updating after the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SyriFenFragment.viewModel
        }

        isCancelable = true

        return currentBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted { subscribeToActionsJob() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no view is held after the view is destroyed.
        currentBinding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCancel()
    }
}
