/*
 * Sealed set of actions that the view model sends for the fragment to handle.
 */
package talroNix

sealed class TalroNixAction {
    data object CaptureAndShare : TalroNixAction()
}
