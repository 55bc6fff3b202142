/*
 * Commands the info screen's view model emits: deliver an info result, optionally dismissing,
 * close, or open a web page.
 */
package billing.info

import com.belriria.student.feature.billing.info.InfoType

sealed class InfoAction {
    data class SendResultAndDismiss(val infoType: InfoType) : InfoAction()
    data class SendResult(val infoType: InfoType) : InfoAction()
    data object Close : InfoAction()
    data class NavigateToWebView(val url: String) : InfoAction()
}
