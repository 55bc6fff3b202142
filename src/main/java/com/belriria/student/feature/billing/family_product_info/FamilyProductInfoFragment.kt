/*
 * Shows one family product passed in through the navigation arguments. onCreate hands the product
 * to the view model before any view exists. Once the view is created, the fragment collects the
 * view model's attachedProduct into the title and message, skipping null values. The close button
 * is forwarded to the view model, and one-time actions go through subscribeToActions while the
 * fragment is started.
 */
package com.belriria.student.feature.billing.family_product_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.billing.familyproductinfo.FamilyProductInfoFragmentArgs
import app.billing.familyproductinfo.FamilyProductInfoViewModel
import app.billing.familyproductinfo.subscribeToActions
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull

/** The shop's family product (not bought in the app): its name and price, and a close button. */
class FamilyProductInfoFragment : BaseFragment() {

    @Inject
    override lateinit var viewModel: FamilyProductInfoViewModel

    private val args: FamilyProductInfoFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setAttachedProduct(args.product)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_family_product_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.title)!!
        val message = view.findViewById<TextView>(R.id.message)!!
        view.findViewById<Button>(R.id.closeButton)!!.setOnClickListener { viewModel.onCloseButtonClicked() }
        launchWhenStarted {
            viewModel.attachedProduct.filterNotNull().collect { product ->
                title.text = product.name
                // The price description is shown when it is not null; otherwise the formatted
                // price is shown instead.
                message.text = product.priceDescription ?: product.formattedPrice
            }
        }
        launchWhenStarted { subscribeToActions(this@FamilyProductInfoFragment) }
    }
}
