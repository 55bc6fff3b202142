/*
 * Shows a bottom sheet whose layout is bound to the streak info view model, and closes it when
 * that view model emits any action. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import app.ui.binding.StreakInfoBinding
import fragmentlaunch.launchWhenStarted
import streakinfo.StreakInfoViewModel

class StreakInfoFragment : BaseBottomSheetDialogFragment() {
    override lateinit var viewModel: StreakInfoViewModel
    private var binding: StreakInfoBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<StreakInfoBinding>(
            inflater,
            R.layout.fragment_streak_info,
            container,
            false
        ).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy while
        // the fragment object outlives its view.
        binding = null
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted {
            // Every emitted action dismisses the sheet, whatever its value.
            viewModel.actions.collect { dismiss() }
        }
    }
}
