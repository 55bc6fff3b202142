/*
 * The outcomes a shown in-app message can ask its screen for; only NavigateToWebView carries data,
 * its url.
 */
package app.inappmessage

sealed class InAppMessageAction {
    data class NavigateToWebView(val url: String) : InAppMessageAction()
    data object NavigateToPlayStorePage : InAppMessageAction()
    data object NavigateToPlayStoreSubscriptions : InAppMessageAction()
    data object NavigateToShop : InAppMessageAction()
    data object Close : InAppMessageAction()
}
