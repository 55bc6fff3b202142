/*
 * Data objects are the actions with no arguments; data classes carry a choice type, info type, URL
 * or string. Because the class is sealed, a when over all of its subtypes can be checked for
 * exhaustiveness.
 */
package app.settings.actions

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.choice_dialog.ChoiceType

/** The one-shot actions of the settings list for its fragment (handled by [ActionEffectHandler]). */
sealed class AppModule {
    data object OpenDebug : AppModule()
    data object NavigateToPaywall : AppModule()
    /**
     * SettingsViewModelImpl sends this for clearing the cache, logging out and deleting the
     * profile, each with its own ChoiceType.
     */
    data class NavigateToChoice(val type: ChoiceType) : AppModule()
    data object ShowProWelcome : AppModule()
    data object ShowNorriRio : AppModule()
    data class ExpressionPageEvent(val value: String) : AppModule()
    /**
     * Carries either the privacy policy URL or the terms URL; the view model chooses between them
     * based on public administration membership.
     */
    data class ShowExternalUrl(val url: String) : AppModule()
    data object OpenStore : AppModule()
    data object OpenFacebook : AppModule()
    data object ReturnFinishedResult : AppModule()
    data object ExpressionLoadingEvent : AppModule()
    data object ShowPolicy : AppModule()
    /**
     * Sent right after the user id is copied to the clipboard.
     */
    data object ShowToast : AppModule()
    data class ShowInfo(val type: InfoType) : AppModule()
    data object ShowFeedback : AppModule()
    data object ShowContact : AppModule()
    data object ShowLaunch : AppModule()
}
