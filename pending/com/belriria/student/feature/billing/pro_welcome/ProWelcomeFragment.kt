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
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import nav.prowelcome.ProWelcomeCollector
import nav.prowelcome.ProWelcomeViewModel
import permission.PermissionRequester

class ProWelcomeFragment: BaseFragment() {

    @Inject
    override lateinit var viewModel: ProWelcomeViewModel

    @Inject
    lateinit var sharedViewModel: ShopViewModel

    @Inject
    lateinit var tracker: PermissionRequester
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.setMode(sharedViewModel.modeState.value as ShopActivityMode)
        listenForLoginRequest(this, sharedViewModel::onAuthButtonClicked)
        listenForDismissRequest(this, viewModel::onThirdPartyLoginSkipped)
        setResultListener(this) { choice ->
            if (choice == R.id.exit) {
                viewModel.event.tryEmit(ProWelcomeViewEvent.AddPromoEvent)
            } else if (choice == R.id.ok) {
                viewModel.completeOnboarding()
            } else {
                throw IllegalArgumentException()
            }
        }
        setUserCredentialsListener(this, viewModel::onOrganizationLoginFinished)
    }

    private var currentBinding: ProWelcomeBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity()
        setStatusBarColor(activity)
        setNavigationBarColor2(activity, R.color.primary_light)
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
        launchWhenStarted(ProWelcomeCollector(this))
    }


}
