/*
 * Hosts the institutional login screen. onCreate hands six navigation arguments to the view model.
 * onCreateView colours the status and navigation bars and binds the layout. onViewCreated starts
 * four subscriptions: step, actions, activity actions and loading. resultLauncher opens an
 * external activity and tells the view model when it closes.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.ui.binding.InstitutionalLoginBinding
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted
import institutional.login.ActivityActionsSubscription
import institutional.login.InstitutionalLoginArgs
import institutional.login.InstitutionalLoginViewModel
import institutional.login.LoadingSubscription
import veltarex.VeltaRexSharedViewModel
import app.ui.view.setNavigationBarColor2
import app.ui.view.setStatusBarColor

class InstitutionalLoginFragment : BaseFragment() {
    /**
     * navArgs reads the fragment's arguments lazily on first access, which here is in onCreate.
     */
    val args: InstitutionalLoginArgs by navArgs()

    override lateinit var viewModel: InstitutionalLoginViewModel
    lateinit var sharedViewModel: VeltaRexSharedViewModel
    private var currentBinding: InstitutionalLoginBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView. Outside that window the !! throws a
     * NullPointerException.
     */
    val binding: InstitutionalLoginBinding
        get() = currentBinding!!

    /**
     * Returns the same instance as viewModel, so both names refer to one object.
     */
    val baseViewModel: InstitutionalLoginViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The six arguments are positional, so their order must match the parameter order of
        // setLoginState.
        baseViewModel.setLoginState(
            args.cancelSubscriptionFaqType,
            args.dktLoginRequirement,
            args.step,
            args.publicAdministrationAuthToken,
            args.publicAdministrationPollToken,
            args.isPro
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity().setStatusBarColor(R.color.surface)
        requireActivity().setNavigationBarColor2(R.color.surface)
        currentBinding = DataBindingUtil.inflate<InstitutionalLoginBinding>(
            inflater,
            R.layout.institutional_login,
            container, false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@InstitutionalLoginFragment.baseViewModel
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted { subscribeToStep() }
        launchWhenStarted { subscribeToActions() }
        // Each subscription object is built with this fragment, then invoked with the receiver of
        // the launched block.
        launchWhenStarted { ActivityActionsSubscription(this@InstitutionalLoginFragment)(this) }
        launchWhenStarted { LoadingSubscription(this@InstitutionalLoginFragment)(this) }
    }

    /**
     * Registration happens in a property initializer, during construction, so it precedes the
     * fragment's creation as registerForActivityResult requires. The callback ignores the result
     * code and data, so onCancelSubscriptionFaqClosed runs even when the user cancels.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { viewModel.onCancelSubscriptionFaqClosed() }

}
