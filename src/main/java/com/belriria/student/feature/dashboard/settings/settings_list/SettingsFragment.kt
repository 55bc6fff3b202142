/*
 * Shows the settings rows in a RecyclerView created in code. The list is bound to the view model's
 * observeSettingsItems, with SettingsItemDiffCallback and view types from viewTypeOf. Each holder
 * binds its row through bindRow. Row taps go to viewModel.onItemClicked, except on the impressum
 * row, whose own buttons report instead. SubscribeToActionsCollector handles actions while the
 * fragment is started, and onStart and onStop report the screen as opened and left.
 */
package com.belriria.student.feature.dashboard.settings.settings_list

import adapter.ItemAdapterState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.item.ImpressumItem
import app.list.item.SettingsAuthenticationItem
import app.list.item.SettingsListItem
import app.list.item.viewTypeOf
import app.onboarding.thirdpartylogin.AuthButtonItem
import app.settings.actions.SettingsItemDiffCallback
import app.settings.actions.SettingsViewModel
import app.settings.actions.SubscribeToActionsCollector
import app.settings.item.bindSettingsAction
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.databinding.ImpressumItemBinding
import com.belriria.student.databinding.SettingsActionItemBinding
import com.belriria.student.databinding.SettingsAuthenticationItemBinding
import fragmentlaunch.launchWhenStarted
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind
import settings.SettingsSharedViewModel

/** The settings list (settings_graph's start): the rows from the view model, a tap on a row goes to the view model. */
class SettingsFragment : BaseFragment() {

    override lateinit var viewModel: SettingsViewModel

    lateinit var sharedViewModel: SettingsSharedViewModel

    /**
     * The whole view is this single RecyclerView, which is why onViewCreated can cast the view to
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as RecyclerView).bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.observeSettingsItems(),
            RecyclerAdapter(
                SettingsItemDiffCallback(),
                { parent, layoutId ->
                    MVVMViewHolder<Any?>(parent, layoutId, { binding, item -> bindRow(binding, item) }) { item, _ ->
                        if (item !is ImpressumItem) viewModel.onItemClicked(item as SettingsListItem)
                    }
                },
                { item -> viewTypeOf(item as SettingsListItem) },
            ),
        )
        // The collector is a function object, called with the coroutine scope of
        // launchWhenStarted.
        launchWhenStarted { SubscribeToActionsCollector(this@SettingsFragment)(this) }
    }

    override fun onStart() {
        super.onStart()
        // Opening is reported after the fragment starts, and leaving is reported before it stops.
        viewModel.onSettingsOpened()
    }

    override fun onStop() {
        viewModel.onScreenLeft()
        super.onStop()
    }

    /** The login buttons of the authentication row go to the shared view model, a switch to the view model, the impressum's buttons to the support e-mail and the view model. */
    private fun bindRow(binding: Any, item: Any?) {
        // A binding with no branch here gets no extra binding.
        when (binding) {
            is SettingsAuthenticationItemBinding -> {
                // The authentication row gets a new nested adapter and layout manager on every
                // bind. Its list is then submitted from the item's items.
                val adapter = RecyclerAdapter(ItemAdapterState(), { parent, _ ->
                    MVVMViewHolder<AuthButtonItem>(parent, R.layout.item_auth_option) { button, _ -> sharedViewModel.onAuthButtonClicked(button as AuthButtonItem) }
                })
                binding.authButtons.layoutManager = LinearLayoutManager(requireContext())
                binding.authButtons.adapter = adapter
                // The cast assumes an authentication binding always comes with a
                // SettingsAuthenticationItem.
                adapter.submitList((item as SettingsAuthenticationItem).items)
            }
            is SettingsActionItemBinding -> bindSettingsAction(binding, viewModel)
            is ImpressumItemBinding -> {
                binding.setOnSupportEmailClick { emailClient.openUserSupportEmail(requireActivity()) }
                // The user-id copy is sent as a click on ImpressumItem. Because the row-level
                // click skips that item, this button is its only sender.
                binding.setOnCopyUserIdClick { viewModel.onItemClicked(ImpressumItem) }
            }
        }
    }
}
