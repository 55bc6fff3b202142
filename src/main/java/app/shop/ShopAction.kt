/*
 * Closed set of shop screen commands, so a when over them needs no else branch.
 */
package app.shop

sealed class ShopAction {
    data object LoginWithGoogle : ShopAction()
    data object LoginWithFacebook : ShopAction()
    data class NavigateToDktLogin(val isPro: Boolean) : ShopAction()
    data object RestartApplication : ShopAction()
    data object Close : ShopAction()
}
