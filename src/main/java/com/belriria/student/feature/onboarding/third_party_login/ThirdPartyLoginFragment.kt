/*
 * Shows a bottom sheet of sign-in options and reports the user's choice to the parent through
 * fragment results. onCreate passes the login type from the navigation arguments to the view
 * model. onViewCreated binds the view model's item flow into the recycler, and a tapped item goes
 * to selectAuthButton. The view model's actions stream then settles the outcome: each provider
 * action sets a login result and pops the back stack, while Dismiss sets a separate dismissal
 * result. A second collector re-evaluates all bindings whenever the login-type flow emits.
 */
package com.belriria.student.feature.onboarding.third_party_login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import com.belriria.student.model.user.AuthenticationProvider
import databinding.FragmentThirdPartyLoginBinding
import fragmentlaunch.launchWhenStarted
import decoration.GridSpacingItemDecoration as SpacingItemDecoration
import adapter.ItemAdapterState
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.RecyclerBinder
import recyclerview.binding.MVVMViewHolder
import app.onboarding.thirdpartylogin.AuthButtonItem
import app.onboarding.thirdpartylogin.ThirdPartyLoginFragmentArgs
import app.onboarding.thirdpartylogin.ThirdPartyLoginView

class ThirdPartyLoginFragment : BaseBottomSheetDialogFragment() {

    /**
     * Must be assigned before onCreate runs, because onCreate calls selectLoginType on it; an
     * earlier read throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: ThirdPartyLoginView

    private var currentBinding: FragmentThirdPartyLoginBinding? = null

    private val args by navArgs<ThirdPartyLoginFragmentArgs>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.selectLoginType(args.thirdPartyLoginType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<FragmentThirdPartyLoginBinding>(
                inflater,
                R.layout.fragment_third_party_login,
                container,
                false
            )
        currentBinding = binding
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, since the !! reads in onViewCreated are only valid while the
        // view exists.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Items come from authButtonItemsFlow and are collected in the view's lifecycle scope.
        // Each view holder's click lambda casts the item back to AuthButtonItem before passing it
        // to selectAuthButton.
        RecyclerBinder.bind(
            recyclerView = currentBinding!!.recyclerView,
            scope = viewLifecycleOwner.lifecycleScope,
            items = viewModel.authButtonItemsFlow,
            adapter = RecyclerAdapter(
                diffCallback = ItemAdapterState(),
                createViewHolder = { parent, _ -> MVVMViewHolder<AuthButtonItem>(parent, R.layout.item_auth_option) { item, _ -> viewModel.selectAuthButton(item as AuthButtonItem) } }
            )
        )
        RecyclerBinder.addDecoration(
            currentBinding!!.recyclerView,
            SpacingItemDecoration(1, 8)
        )
        // The chosen provider or the dismissal is handed back to the parent as a fragment result
        launchWhenStarted {
            viewModel.actions.collect { action ->
                when (action) {
                    // Each provider branch sets its result before popping, so the result is
                    // already stored under its key when the sheet leaves the back stack.
                    LoginAction.LoginWithFacebook -> {
                        sendLoginResult(AuthenticationProvider.FACEBOOK)
                        findNavController().popBackStack()
                    }

                    LoginAction.LoginWithGoogle -> {
                        sendLoginResult(AuthenticationProvider.GOOGLE)
                        findNavController().popBackStack()
                    }

                    // Dismissal uses its own request key, so a listener on the login key never
                    // receives it. The parent must register under this exact key to see it.
                    LoginAction.Dismiss -> {
                        parentFragmentManager.setFragmentResult(
                            "THIRD_PARTY_DISMISS_REQUEST_KEY",
                            bundleOf("THIRD_PARTY_DISMISSED" to true)
                        )
                        findNavController().popBackStack()
                    }
                    LoginAction.LoginWithDkt -> {
                        sendLoginResult(AuthenticationProvider.DKT)
                        findNavController().popBackStack()
                    }

                    LoginAction.LoginWithInstitutionId -> {
                        // The institution-id route is reported as the ORGANIZATION_CODE provider.
                        sendLoginResult(AuthenticationProvider.ORGANIZATION_CODE)
                        findNavController().popBackStack()
                    }
                }
            }
        }
        launchWhenStarted {
            // invalidateAll makes data binding re-evaluate every expression in the layout. The
            // safe call skips this when the view is already gone.
            viewModel.thirdPartyLoginTypeFlow.collect { currentBinding?.invalidateAll() }
        }
    }

    companion object {
        /**
         * Every provider shares one request key, so a listener tells providers apart only by the
         * THIRD_PARTY_LOGIN_TYPE value. If the key is set again before the result is consumed, the
         * older result is replaced.
         */
        private fun ThirdPartyLoginFragment.sendLoginResult(provider: AuthenticationProvider) {
            parentFragmentManager.setFragmentResult(
                "THIRD_PARTY_LOGIN_REQUEST_KEY",
                bundleOf("THIRD_PARTY_LOGIN_TYPE" to provider)
            )
        }
    }
}
