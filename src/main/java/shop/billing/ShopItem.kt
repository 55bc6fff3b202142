/*
 * Defines the rows of the shop list as a sealed hierarchy: a header, product cards, a support row
 * and a FAQ block. Every row exposes a string id through StringIdentified, and code that renders
 * rows can branch over these four subclasses.
 */
package shop.billing

import app.list.item.DividerItem
import app.list.item.DividerStyle
import app.list.item.SettingsAction
import app.model.StringIdentified
import com.belriria.student.model.billing.Product

/**
 * Subclasses pass their id up to this base. HeaderItem has a default id, SupportItem and FaqItem
 * have fixed ids, and each ProductItem must be given its own.
 */
sealed class ShopItem(
    override val id: String,
) : StringIdentified {

    data class HeaderItem(
        override val id: String = "shop_header",
        val hasTrial: Boolean,
        val titleRes: Int
    ) : ShopItem(id = id)

    /**
     * A null product together with isLoading true marks a placeholder card.
     */
    data class ProductItem(
        override val id: String,
        val product: Product?,
        val isLoading: Boolean,
        val isSelected: Boolean
    ) : ShopItem(id = id)

    data class SupportItem(
        val hasTrialPeriod: Boolean
    ) : ShopItem(id = "shop_support")

    /**
     * By default it holds five FAQ actions in this order, plus a divider styled for FAQ.
     */
    data class FaqItem(
        val items: List<SettingsAction> = listOf(
            SettingsAction.ShopFaqProVsFreeDifferences,
            SettingsAction.ShopFaq7DayTrial,
            SettingsAction.ShopFaqLearnOnMultipleDevices,
            SettingsAction.ShopFaqGiftPro,
            SettingsAction.ShopFaqWhyChooseBelririaPro
        ),
        val divider: DividerItem = DividerItem(dividerStyle = DividerStyle.FAQ)
    ) : ShopItem(id = "shop_faq")

}
