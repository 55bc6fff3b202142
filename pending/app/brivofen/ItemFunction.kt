/*
 * Builds the lambdas that fragments pass to list adapters: click listeners that forward the tapped
 * item to the fragment's view model, view-holder factories that pick a layout, and a binder that
 * fills a label with linkified text. Each lambda captures its receiver fragment, so the fragment's
 * viewModel or methods are reached only when the lambda runs.
 */
package app.brivofen

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.belriria.student.feature.billing.shop.ShopFragment
import com.belriria.student.feature.classroom.menu.BrivoFenFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.SoltaTixFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.SoltaTixItem
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import databinding.ConversationGuideItemBinding
import databinding.ThirdPartyLoginItemBinding
import shop.billing.ShopItem
import text.setLinkifiedText
import recyclerview.binding.MVVMViewHolder

/**
 * The position argument is ignored, so only the item reaches onMenuItemSelected.
 */
internal fun BrivoFenFragment.menuItemClickListener() =
    { item: BrivoFenItem, _: Int -> viewModel.onMenuItemSelected(item) }

/** Creates a view holder whose layout depends on the view type. */
internal fun <T> itemViewHolderFactory(onItemClick: (T) -> Unit) =
    { parent: ViewGroup, viewType: Int ->
        MVVMViewHolder(
            parent,
            when (viewType) {
                // View type 1 picks this layout and 2 the next one. Any other value, including 0
                // or a negative one, falls through to the else layout.
                1 -> 2131558629
                2 -> 2131558630
                else -> 2131558635
            },
            onClick = { item: T, _: Int -> onItemClick(item) },
        )
    }

/** Binds the item's label text, with its links handled by the fragment. */
internal fun SoltaTixFragment.soltaTixItemBinder(): ViewDataBinding.(SoltaTixItem) -> Unit =
    { item ->
        val label = (this as ConversationGuideItemBinding).label
        label.setLinkifiedText(getString(item.id), requireContext()) { onLinkClicked(it) }
    }

/**
 * As with the menu listener, the position is dropped and only the model reaches onShopItemClicked.
 */
internal fun ShopFragment.shopItemClickListener() =
    { model: ShopItem, _: Int -> viewModel.onShopItemClicked(model) }

/**
 * The view type is ignored, so every holder gets the same layout. The click handler is attached
 * once, at creation, and passes the holder itself, so its current data is read at click time. If
 * the binding is not a ThirdPartyLoginItemBinding, the as? cast yields null and no handler is set.
 */
internal fun ThirdPartyLoginFragment.loginOptionViewHolderFactory() =
    { parent: ViewGroup, _: Int ->
        val holder = MVVMViewHolder<Any>(parent, 2131558577)
        (holder.binding as? ThirdPartyLoginItemBinding)?.loginButton?.setOnClick { onLoginOptionClicked(holder) }
        holder
    }
