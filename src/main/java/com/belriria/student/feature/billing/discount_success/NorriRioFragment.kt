/*
 * Screen shown once a discount code is active. onCreate copies the shop's current mode from the
 * shared view model into this screen's view model. The view writes the title and message from the
 * view model's product once one is present. The continue button goes to the view model, and
 * subscribeToActions handles its actions while the screen is started.
 */
package com.belriria.student.feature.billing.discount_success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.shop.ShopViewModel
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import norririo.NorriRioViewModel
import norririo.subscribeToActions

/** Shown after a discount promotion code was activated: the discounted product, and continue. */
class NorriRioFragment : BaseFragment() {

    @Inject
    override lateinit var viewModel: NorriRioViewModel

    @Inject
    lateinit var sharedViewModel: ShopViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null mode is skipped, leaving the view model's mode unset. The mode is read only once,
        // so later changes to it are not passed on.
        sharedViewModel.modeState.value?.let(viewModel::setMode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_norri_rio, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.title)!!
        val message = view.findViewById<TextView>(R.id.message)!!
        view.findViewById<Button>(R.id.primaryButton)!!.setOnClickListener { viewModel.onContinueClicked() }
        launchWhenStarted {
            // Null products are dropped, so the texts stay as laid out until a product arrives.
            viewModel.product.filterNotNull().collect { product ->
                title.text = getString(R.string.discount_success_title, getString(R.string.formattedPercentage, product.discountPercentage))
                message.text = getString(R.string.discount_success_message, product.name, product.formattedPrice)
            }
        }
        launchWhenStarted { subscribeToActions(this@NorriRioFragment) }
    }
}
