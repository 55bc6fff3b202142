/*
 * Lists the benefits shown on the sales screen, each pairing an icon with a title and a
 * description string. The ids are literal numbers rather than R references, and the annotations
 * only mark which kind of resource each must be.
 */
package app.billing.sales2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

enum class SalesBenefit(
    @DrawableRes
    val iconResId: Int,
    @StringRes
    val titleResId: Int,
    @StringRes
    val descriptionResId: Int
) {
    INFINITE_LEARNING(
        2131231597,
        2132018010,
        2132018009
    ),
    NO_ADS(
        2131231724,
        2132018012,
        2132018011
    ),
    FOUR_LANGUAGES_ONE_SUBSCRIPTION(
        2131231230,
        2132018008,
        2132018007
    ),
    QUICK_SUPPORT(
        2131231780,
        2132018014,
        2132018013
    );
}
