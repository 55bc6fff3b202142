/*
 * Shows a data-bound screen whose view model gets its mode from the shared ShopViewModel once, in
 * onCreate. onCreate also sends login, dismiss, choice-dialog and credential results to view-model
 * callbacks. onCreateView colours the system bars and binds the layout to the view model. The
 * binding reference is kept only between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.billing.pro_welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.choicedialog.setResultListener
import app.onboarding.organizationlogin.setUserCredentialsListener
import app.onboarding.thirdpartylogin.listenForDismissRequest
import app.onboarding.thirdpartylogin.listenForLoginRequest
import app.shop.ShopViewModel
import app.ui.binding.ProWelcomeBinding
import app.ui.view.setNavigationBarColor2
import app.ui.view.setStatusBarColor
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.choice_dialog.Choice
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import nav.prowelcome.SubscribeToActionsLambda
import nav.prowelcome.ProWelcomeViewModel
import permission.PermissionRequester

class ProWelcomeFragment: BaseFragment() {

    @Inject
    override lateinit var viewModel: ProWelcomeViewModel

    @Inject
    lateinit var sharedViewModel: ShopViewModel

    @Inject
    internal lateinit var tracker: PermissionRequester
    /**
     * The cast needs sharedViewModel.modeState to hold a ShopActivityMode already; the value is
     * read once here and not observed afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.setMode(sharedViewModel.modeState.value as ShopActivityMode)
        listenForLoginRequest(sharedViewModel::onAuthButtonClicked)
        listenForDismissRequest(viewModel::onCloseClicked)
        // DISMISS_PUSH_NOTIFICATIONS is the only accepted result and triggers navigation; any
        // other choice throws IllegalArgumentException.
        setResultListener { choice ->
            if (choice == Choice.DISMISS_PUSH_NOTIFICATIONS) {
                viewModel.onNavigationRequested()
            } else {
                throw IllegalArgumentException()
            }
        }
        // Receiving credentials closes the screen through the same callback as a dismiss request.
        setUserCredentialsListener(viewModel::onCloseClicked)
    }

    private var currentBinding: ProWelcomeBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        activity.setStatusBarColor()
        activity.setNavigationBarColor2(R.color.primary_light)
        // The binding is stored so onDestroyView can drop it, and viewLifecycleOwner ties bound
        // observers to the view's lifetime rather than the fragment's.
        return DataBindingUtil.inflate<ProWelcomeBinding>(inflater, R.layout.pro_welcome, container, false).apply {
            this@ProWelcomeFragment.currentBinding = this
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ProWelcomeFragment.viewModel
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted(SubscribeToActionsLambda(this))
    }


}
