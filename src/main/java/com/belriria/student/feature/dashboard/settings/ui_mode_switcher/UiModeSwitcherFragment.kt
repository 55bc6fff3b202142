/*
 * Shows the view model's settings action rows in a bare RecyclerView and passes taps back to the
 * view model. onCreateView builds the list view in code, with no layout. onViewCreated binds it to
 * viewModel.items, filtered down to SettingsAction entries, and starts the action subscription.
 * Both run in the view lifecycle scope, so they stop when the view is destroyed. onItemClicked is
 * where row taps arrive; it forwards only the item.
 */
package com.belriria.student.feature.dashboard.settings.ui_mode_switcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemAdapterState
import app.list.item.SettingsAction
import app.list.item.SettingsListItem
import app.uimode.CallbackAdapter
import app.uimode.UiModeSwitcherViewModel
import app.uimode.subscribeToActions
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import recyclerview.binding.RecyclerAdapter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import recyclerview.binding.bind

/** The theme chooser: the ui modes listed from the view model (their action rows), a tap selects one. */
class UiModeSwitcherFragment : BaseFragment() {

    override lateinit var viewModel: UiModeSwitcherViewModel

    /**
     * The root is a RecyclerView made in code, which onViewCreated casts back to RecyclerView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as RecyclerView).bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.items.map { items -> items.filterIsInstance<SettingsAction>() },
            RecyclerAdapter(ItemAdapterState(), { parent, viewType -> CallbackAdapter(this, 0)(parent, viewType) as RecyclerView.ViewHolder }, { R.layout.settings_action_item }),
        )
        // Runs in the same view lifecycle scope as the list binding, so it ends with the view.
        viewLifecycleOwner.lifecycleScope.launch { subscribeToActions(this@UiModeSwitcherFragment) }
    }

    /** The click of a list item (its view holder passes the item and its position). */
    fun onItemClicked(item: Any?, position: Any?) {
        // position is not used, and the item must be a SettingsListItem or the cast throws.
        viewModel.onItemClicked(item as SettingsListItem)
    }
}
