/*
 * Shows the pro details screen backed by ProDetailsViewModel. After the view is bound, the
 * fragment connects the loading state, starts the view model's action subscription and sets the
 * toolbar navigation handler. While the fragment is started it collects the user and reconfigures
 * the action button on every emission according to isPro. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.belriria.student.feature.dashboard.settings.pro_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import databinding.LessonMenuModule
import flows.TransformedFlow
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.flow.collectLatest
import app.model.ButtonStyle2
import app.dashboard.prodetails.ProDetailsViewModel
import app.dashboard.prodetails.SubscribeToActionsCoroutine

class ProDetailsFragment : BaseFragment() {

    override lateinit var viewModel: ProDetailsViewModel
    private var currentBinding: LessonMenuModule? = null
    /**
     * Public, but it throws if read outside the view's lifetime because the backing field is null
     * then.
     */
    val binding get() = currentBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        currentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.pro_details,
            container,
            false
        )

        // The view lifecycle owner stops bound observations when the view is destroyed, even if
        // the fragment stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // There is no adapter to detach, so the binding is simply dropped after the base teardown.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindLoading(viewModel.observeIsLoading())

        launchWhenStarted(SubscribeToActionsCoroutine(this))

        binding.toolbar.setNavigationOnClickListener { viewModel.onUpgradeClicked() }
        // Clips the card's content to its background outline, so children are drawn only inside
        // the card's shape.
        binding.proCard.root.clipToOutline = true

        launchWhenStarted {
            // Text, style and action of the button follow the user's PRO status
            TransformedFlow(viewModel.observeUser(), 1).collectLatest { user ->
                binding.actionButton.text =
                    requireContext().getString(if (user.isPro) R.string.settings_manage_button_title else R.string.pro_details_go_button)
                // A pro user gets the manage title and the SECONDARY style; anyone else gets the
                // go title and the PRIMARY style.
                binding.actionButton.setStyle(if (user.isPro) ButtonStyle2.SECONDARY else ButtonStyle2.PRIMARY)
                // Replaced on every emission, so the handler always matches the latest status:
                // onManagePurchaseButtonClicked for pro users, onScreenShown otherwise.
                binding.actionButton.setOnClick(
                    if (user.isPro) viewModel::onManagePurchaseButtonClicked
                    else viewModel::onScreenShown
                )
            }
        }
    }
}
