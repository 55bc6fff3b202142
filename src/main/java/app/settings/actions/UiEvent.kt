/*
 * Sealed hierarchy of settings actions: navigation targets, some of which carry a URL, info type
 * or message, plus a choice dialog, closing, a copy toast and an app restart. Because the class is
 * sealed, a when expression over UiEvent can cover every case without an else branch.
 */
package app.settings.actions

import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.choice_dialog.ChoiceType

/**
 * UI events
 *
 * Represents all possible UI events that can be triggered
 * in the settings screen.
 */
sealed class UiEvent {
    /**
     * Data classes compare by payload, so two events with equal URLs are equal.
     */
    data class NavigateToWebView(val url: String) : UiEvent()
    data object NavigateToClassroomJoin : UiEvent()
    data object NavigateToOrganizationLogin : UiEvent()
    data object NavigateToDebugUi : UiEvent()
    data object NavigateToUiModeSwitcher : UiEvent()
    data object NavigateToPlayStorePage : UiEvent()
    data object NavigateToFacebookPage : UiEvent()
    data object NavigateToProDetails : UiEvent()

    data class ShowChoiceDialog(val choiceType: ChoiceType) : UiEvent()

    data object NavigateToProWelcome : UiEvent()
    data class NavigateToInfo(val infoType: InfoType) : UiEvent()
    data object NavigateToConsentModeSettings : UiEvent()
    data class NavigateToAlreadyPro(val message: String) : UiEvent()
    data object NavigateToNorriRio: UiEvent()

    data object Close : UiEvent()
    data object ShowCopySuccessToast : UiEvent()
    data object RestartApplication : UiEvent()
}
