package com.belriria.student.feature.dashboard.settings.consent_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import consent.settings.ActionsSubscriber
import consent.settings.ConsentModeSettingsViewModel
import databinding.ConsentModeSettingsBinding
import expressionlist.ExpressionCaseMapper
import expressionlist.FunctionMapper
import fragmentlaunch.launchWhenStarted
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind
import app.settings.actions.SettingsItemDiffCallback

class ConsentModeSettingsFragment : BaseBottomSheetDialogFragment() {

    override lateinit var viewModel: ConsentModeSettingsViewModel

    private var currentBinding: ConsentModeSettingsBinding? = null
    private val binding get() = currentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.consent_mode_settings,
            container,
            false
        )

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView
            .bind(
                coroutineScope = viewLifecycleOwner.lifecycleScope,
                items = viewModel.items,
                adapter = RecyclerAdapter(
                    diffCallback = SettingsItemDiffCallback(),
                    expressionList = ExpressionCaseMapper(this, 3),
                    function = FunctionMapper(5)
                )
            )

        launchWhenStarted(ActionsSubscriber(this, null))
    }
}
