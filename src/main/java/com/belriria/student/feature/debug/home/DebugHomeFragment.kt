/*
 * Debug home screen where each button on DebugHomeBinding calls one DebugHomeViewModel method.
 * Three view model flows drive the screen: the user line, navigation directions and the copy
 * toast. The binding is held only from onCreateView to onDestroyView, and the collectors write
 * through binding?. so they skip updates when no view exists. Actions are subscribed in the view
 * lifecycle scope, while the flows are collected through launchWhenStarted.
 */
package com.belriria.student.feature.debug.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.debug.home.DebugHomeViewModel
import app.debug.home.SubscribeToActionsCoroutine
import app.ui.binding.DebugHomeBinding
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** The debug home (debug_graph's start): the user's data and the debug shortcuts of [DebugHomeViewModel]. */
class DebugHomeFragment : BaseFragment() {

    override lateinit var viewModel: DebugHomeViewModel

    /**
     * Null outside the view's lifetime; onDestroyView clears it so the fragment does not keep the
     * old view hierarchy.
     */
    private var binding: DebugHomeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DebugHomeBinding.inflate(inflater, container)
        this.binding = binding
        binding.debugLessonsButton.setOnClickListener { viewModel.openDebugLessons() }
        binding.oldLessonButton.setOnClickListener { viewModel.openOldLesson() }
        binding.invalidLessonButton.setOnClickListener { viewModel.openInvalidLesson() }
        binding.proWelcomeButton.setOnClickListener { viewModel.openProWelcome() }
        binding.shopButton.setOnClickListener { viewModel.openShop() }
        binding.versionInfo.setOnClickListener { viewModel.copyVersionInfo() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch(block = SubscribeToActionsCoroutine(this))
        launchWhenStarted {
            launch { viewModel.user.collect { binding?.userInfo?.text = it?.let { user -> "${user.id} ${user.email.orEmpty()}" } } }
            // Null directions are dropped, and each non-null one is passed to navigate.
            launch { viewModel.navigationDirection.filterNotNull().collect { findNavController().navigate(it) } }
            launch {
                // Only true values show the toast; false emissions do nothing.
                viewModel.showCopySuccessToast.collect { shown ->
                    if (shown) Toast.makeText(requireContext(), R.string.debug_version_info_copied, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
