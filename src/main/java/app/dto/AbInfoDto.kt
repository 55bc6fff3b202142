/*
 * Groups the user's A/B test assignments as Gson reads them; either entry is null when the JSON
 * omits that test.
 */
package app.dto

import progress.dto.OnboardingLessonInfoDto
import com.google.gson.annotations.SerializedName
import sales.OnboardingTrialSalesAbTestDto

data class AbInfoDto(
    @SerializedName("ab_test_onboarding_lesson_or_island_info")
    val onboardingLessonInfoDto: OnboardingLessonInfoDto?,
    @SerializedName("rex_ab_test_202408_onboarding_sale")
    val onboardingTrialSalesScreenAbTestDto: OnboardingTrialSalesAbTestDto?
)
