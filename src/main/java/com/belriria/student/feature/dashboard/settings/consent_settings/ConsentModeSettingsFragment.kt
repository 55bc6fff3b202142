/*
 * Shows a bottom sheet that lists settings actions. The layout is inflated with data binding and
 * given the view model. A recycler view is then fed from the view model's items flow, keeping only
 * SettingsAction entries, and each row's binding is passed to bindSwitch together with the view
 * model. The binding lives only from onCreateView to onDestroyView, and an action subscriber
 * starts once the fragment is started.
 */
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
import app.list.item.SettingsAction
import kotlinx.coroutines.flow.map
import recyclerview.binding.MVVMViewHolder
import fragmentlaunch.launchWhenStarted
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind
import app.settings.actions.SettingsItemDiffCallback
import app.drariria.bindSwitch
import app.ui.binding.SettingsItemBindingBase

class ConsentModeSettingsFragment : BaseBottomSheetDialogFragment() {

    /**
     * Must be assigned before onCreateView runs, because it is read during view creation; an
     * unassigned lateinit throws on first access.
     */
    override lateinit var viewModel: ConsentModeSettingsViewModel

    private var currentBinding: ConsentModeSettingsBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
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
        // Observation is tied to the view's lifecycle, not the fragment's, so it ends when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        // This runs while the binding is still set, so the recycler view lets go of its adapter
        // before the view is torn down.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        // Cleared last so the adapter line above can still go through the accessor.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view lifecycle scope is cancelled when the view is destroyed, so the collection
        // passed here cannot outlive the view.
        binding.recyclerView
            .bind(
                lifecycleScope = viewLifecycleOwner.lifecycleScope,
                items = viewModel.items.map { items -> items.filterIsInstance<SettingsAction>() },
                adapter = RecyclerAdapter(
                    diffCallback = SettingsItemDiffCallback(),
                    createViewHolder = { parent, layoutId -> MVVMViewHolder<Any?>(parent, layoutId, { binding, _ -> (binding as? SettingsItemBindingBase)?.bindSwitch(viewModel) }) },
                    viewTypeOf = { R.layout.item_settings_action }
                )
            )

        launchWhenStarted { ActionsSubscriber(this@ConsentModeSettingsFragment).subscribe() }
    }

}
