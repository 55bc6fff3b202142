/*
 * One-off events the practice view model sends, here only a shop navigation request.
 */
package practice.flow

sealed class PracticeAction {
    data object NavigateToShop : PracticeAction()
}
