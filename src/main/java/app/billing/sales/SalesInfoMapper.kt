/*
 * Converts a SalesInfoDto into the SalesInfo model, copying its fields unchanged and turning the
 * position name into a SalesPosition value.
 */
package app.billing.sales

import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesPosition
import store.dto.SalesInfoDto

fun SalesInfoDto.toSalesInfo(): SalesInfo {
    // The onboarding position has its own id that does not match SalesPosition.ONBOARDING's id
    val salesPosition = if (salesPositionName == "esp_onboarding") {
        SalesPosition.ONBOARDING
    } else {
        // Any name that matches no entry's id falls back to SHOP, so an unknown position never
        // fails the mapping.
        SalesPosition.entries.firstOrNull { it.id == salesPositionName } ?: SalesPosition.SHOP
    }
    return SalesInfo(
        userHasTrial = userHasTrial,
        trialText = trialText,
        title = title,
        description = description,
        imageUrl = imageUrl,
        ctaTitle = ctaTitle,
        salesPosition = salesPosition,
    )
}
