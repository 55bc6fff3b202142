/*
 * Explains the trial and leads on to the shop. onCreate passes the salesPosition parcelable from
 * the arguments to the view model; it is null when there are no arguments or no such entry. The
 * primary button calls onActionClick. A NavigateToShop action from the view model navigates to
 * shopFragment, carrying that action's sales position under the salesPosition key.
 */
package com.belriria.student.feature.billing.trial_explainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.model.billing.sales.SalesPosition
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import trialexplainer.TrialExplainerAction
import trialexplainer.TrialExplainerViewModel

/** Explains the free trial (sales -> here -> shop); its button goes on to the shop. */
class TrialExplainerFragment : BaseFragment() {

    @Inject
    override lateinit var viewModel: TrialExplainerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BundleCompat reads the parcelable with its class given explicitly, which works across
        // Android versions.
        viewModel.setSalesPosition(arguments?.let { BundleCompat.getParcelable(it, "salesPosition", SalesPosition::class.java) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_trial_explainer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.primaryButton)!!.setOnClickListener { viewModel.onActionClick() }
        launchWhenStarted {
            // Actions are collected only while the fragment is started.
            viewModel.actions.collect { action ->
                when (action) {
                    is TrialExplainerAction.NavigateToShop ->
                        findNavController().navigate(R.id.shopFragment, bundleOf("salesPosition" to action.salesPosition))
                }
            }
        }
    }
}
