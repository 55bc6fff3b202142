/*
 * Shows the shop's product list with its buy and restore buttons. onCreate reads ShopFragmentArgs
 * and tells the view model the back-button setting and the sales position before calling its
 * onStart. onViewCreated binds the sales products to the RecyclerView, forwards item taps and
 * button clicks to the view model, and starts collectors for actions, the back-button state and
 * product availability.
 */
package com.belriria.student.feature.billing.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import adapter.ItemAdapterState
import app.billing.shop.ShopFragmentArgs
import app.billing.shop.ShopView
import app.billing.shop.SubscribeToActions
import app.billing.shop.SubscribeToBackButtonEnabled
import app.ui.binding.ShopBinding
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.model.billing.sales.SalesPosition
import fragmentlaunch.launchWhenStarted
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.bind
import shop.billing.ShopItem

/** The shop (shop_graph's start): the products from the view model, a tap selects one, the buy and restore buttons. */
class ShopFragment : BaseFragment() {

    override lateinit var viewModel: ShopView

    lateinit var binding: ShopBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments are replaced by an empty bundle, so fromBundle never gets null. A null
        // salesPosition falls back to SalesPosition.SHOP.
        val args = ShopFragmentArgs.fromBundle(arguments ?: Bundle())
        viewModel.showSalesPosition(args.isBackButtonEnabled, args.salesPosition ?: SalesPosition.SHOP)
        viewModel.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view type is a layout id: a ProductItem uses shop_section and every other item uses
        // shop_item. Each holder reports its clicks to onItemClicked.
        binding.recyclerView.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.getSalesProducts(),
            RecyclerAdapter(
                ItemAdapterState<Any>(),
                { parent, viewType -> MVVMViewHolder<Any?>(parent, viewType, null, ::onItemClicked) },
                { item -> if (item is ShopItem.ProductItem) R.layout.shop_section else R.layout.shop_item },
            ),
        )
        // The view model receives the hosting activity; requireActivity throws if the fragment is
        // detached when the click arrives.
        binding.purchaseButton.setOnClickListener { viewModel.onBuyProductClicked(requireActivity()) }
        binding.restoreButton.setOnClickListener { viewModel.onRestorePurchaseButtonClicked() }
        bindLoading(viewModel.observeLoading())
        launchWhenStarted { SubscribeToActions.subscribe(this@ShopFragment) }
        launchWhenStarted { SubscribeToBackButtonEnabled.subscribe(this@ShopFragment) }
        launchWhenStarted {
            // The restore button is visible only while products are available; false hides it and
            // frees its space (GONE).
            viewModel.observeProductsAvailable().collect { binding.restoreButton.visibility = if (it) View.VISIBLE else View.GONE }
        }
    }

    /** The click of a list item (its view holder passes the item and its position). */
    private fun onItemClicked(item: Any?, position: Any?) {
        // The cast is unchecked, so every item shown in the list must be a ShopItem.
        viewModel.onItemClicked(item as ShopItem)
    }
}
