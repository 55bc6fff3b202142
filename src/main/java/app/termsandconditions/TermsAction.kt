/*
 * One-shot actions the terms fragment handles: opening a URL, or continuing.
 */
package app.termsandconditions

sealed class TermsAction {
    data class NavigateToWebView(val url: String) : TermsAction()

    data object Continue : TermsAction()
}
