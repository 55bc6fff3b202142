package sales

import com.google.gson.annotations.SerializedName
import store.dto.ProductInfoDto

/** The onboarding trial sales screen A/B test of the user (AbInfoDto): the product the screen offers. */
data class OnboardingTrialSalesAbTestDto(
    @SerializedName("product_info")
    val productInfo: ProductInfoDto?,
)
