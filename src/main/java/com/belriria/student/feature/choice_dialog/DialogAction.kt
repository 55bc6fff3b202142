/*
 * Defines the commands the choice view model sends to ChoiceFragment. Each subtype carries what
 * its handler needs: a Choice, a URL or a package name. The fragment closes the dialog for every
 * subtype whose name ends in AndDismiss, and for Dismiss.
 */
package com.belriria.student.feature.choice_dialog

sealed class DialogAction {
    data class SendResult(val choice: Choice) : DialogAction() // Just send a result
    data class SendResultAndDismiss(val choice: Choice) : DialogAction() // Send a result, then dismiss the dialog
    data class NavigateToWebView(val url: String) : DialogAction()
    data object RestartApplication : DialogAction()
    data object ClearCacheAndDismiss : DialogAction()
    /**
     * The fragment opens the system app-details screen for this package.
     */
    data class NavigateToGoogleSettingsAndDismiss(val srServicePackageName: String) : DialogAction()
    data class DownloadMissingSrServiceAndDismiss(val srServicePackageName: String) : DialogAction()
    data object Dismiss : DialogAction()
    data object NavigateToAppNotificationSettings : DialogAction()
    data object Logout : DialogAction()
}
