/*
 * Holds the one-shot actions sent to the consent settings screen; Close is the only one.
 */
package consent.settings

sealed class ConsentModeAction {
    data object Close : ConsentModeAction()
}
