package app.onboarding.thirdpartylogin

import app.model.ButtonStyle
import com.belriria.student.model.core.LanguageRes

/**
 * The login options of the third-party login sheet. The DKT login is offered only for Hungarian and English (as on
 * the welcome screen, which shows it as its own button, so the sheet opened from there leaves it out).
 */
fun authButtonItems(currentLanguageCode: String, isWelcomeScreen: Boolean = false): List<AuthButtonItem> {
    val dktOffered = !isWelcomeScreen && LanguageRes.fromCode(currentLanguageCode) in listOf(LanguageRes.HU, LanguageRes.EN)
    return listOfNotNull(
        ButtonStyle.GOOGLE,
        ButtonStyle.FACEBOOK,
        ButtonStyle.DKT.takeIf { dktOffered },
        ButtonStyle.ORGANIZATION,
    ).map { AuthButtonItem(it, isEnabled = true) }
}
