/*
 * Shows the terms-and-conditions bottom sheet for one TermsAndConditionsType read from the
 * navigation arguments. onCreate hands that type to the view model, and onCreateView inflates the
 * data-bound layout. onViewCreated then wires the row buttons and collects the view model's type
 * stream, rebuilding both linked titles through the two companion helpers. Those helpers read
 * currentBinding with !!, so they may run only between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.onboarding.terms_and_conditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import databinding.FragmentTermsAndConditionsBinding
import fragmentlaunch.launchWhenStarted
import textlinks.TextLinkifier
import linkspec.LinkSpec
import app.termsandconditions.TermsAndConditionsContract
import app.termsandconditions.subscribeToActions
import kotlinx.coroutines.flow.filterNotNull
import termsandconditions.TermsAndConditionsFragmentArgs

class TermsAndConditionsFragment : BaseBottomSheetDialogFragment() {

    /**
     * Must be assigned before onCreate runs, because onCreate calls setTermsType on it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: TermsAndConditionsContract

    /**
     * Non-null only while the view exists, and every !! access below relies on that window.
     */
    private var currentBinding: FragmentTermsAndConditionsBinding? = null

    private val args by navArgs<TermsAndConditionsFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the type is set before onViewCreated starts collecting.
        viewModel.setTermsType(args.termsType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<FragmentTermsAndConditionsBinding>(
                inflater,
                R.layout.fragment_terms_and_conditions,
                container,
                false
            )
        currentBinding = binding
        binding.viewModel = viewModel
        // Ties the layout's bound observables to the view lifecycle rather than to the fragment's
        // own lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToActions()
        // Rebinds both linked clauses whenever the terms type changes
        launchWhenStarted {
            // filterNotNull keeps both rows unlinked until a non-null type is present.
            viewModel.observeTermsType.filterNotNull().collect { type ->
                bindPrivacyPolicy(type)
                bindTermsOfService(type)
            }
        }
        currentBinding!!.termsOfServiceItem.button.setOnClickListener { viewModel.onLinkClicked() }
        currentBinding!!.privacyPolicyItem.button.setOnClickListener { viewModel.onAcceptClicked() }
        // Close reacts to both the item's button and its root view, and skip below goes down the
        // same path.
        currentBinding!!.closeItem.button.setOnClickListener { closeBottomSheet() }
        currentBinding!!.closeItem.root.setOnClickListener { closeBottomSheet() }
        currentBinding!!.continueItem.button.setOnClickListener { viewModel.onContinueButtonClicked() }
        currentBinding!!.skipItem.button.setOnClickListener { closeBottomSheet() }
    }

    companion object {
        /**
         * Declared as an extension inside the companion so it can reach the private binding. For
         * B2C, the first branch of each when is chosen and getString resolves both strings before
         * linkify runs.
         */
        internal fun TermsAndConditionsFragment.bindTermsOfService(type: TermsAndConditionsType) {
            // Because this when is an expression over the enum, adding a TermsAndConditionsType
            // will not compile until every mapping here has a branch for it.
            val termsStringRes = when (type) {
                TermsAndConditionsType.B2C -> 2132017387
                TermsAndConditionsType.PUBLIC_ADMINISTRATION -> 2132017992
            }
            val termsLegalStringRes = when (type) {
                TermsAndConditionsType.B2C -> 2132017388
                TermsAndConditionsType.PUBLIC_ADMINISTRATION -> 2132017993
            }
            // The first string fills the title, and the second becomes the LinkSpec text, whose
            // tap calls onTermsAndConditionClicked.
            TextLinkifier.linkify(
                currentBinding!!.termsOfServiceItem.title,
                getString(termsStringRes),
                listOf(
                    LinkSpec(getString(termsLegalStringRes)) { viewModel.onTermsAndConditionClicked() }
                )
            )
        }

        /**
         * Same shape as bindTermsOfService, but for the privacy row. For PUBLIC_ADMINISTRATION the
         * second branch pair is resolved, and a tap on the span calls onPrivacyPolicyClicked.
         */
        internal fun TermsAndConditionsFragment.bindPrivacyPolicy(type: TermsAndConditionsType) {
            val privacyPolicyStringRes = when (type) {
                TermsAndConditionsType.B2C -> 2132017385
                TermsAndConditionsType.PUBLIC_ADMINISTRATION -> 2132017990
            }
            val privacyPolicyLegalStringRes = when (type) {
                TermsAndConditionsType.B2C -> 2132017386
                TermsAndConditionsType.PUBLIC_ADMINISTRATION -> 2132017991
            }
            TextLinkifier.linkify(
                currentBinding!!.privacyPolicyItem.title,
                getString(privacyPolicyStringRes),
                listOf(
                    LinkSpec(
                        getString(privacyPolicyLegalStringRes)
                    ) { viewModel.onPrivacyPolicyClicked() }
                )
            )
        }
    }
}
