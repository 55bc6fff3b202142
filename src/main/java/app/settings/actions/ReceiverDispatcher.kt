/*
 * Zero-argument action whose selector picks the call made on an untyped receiver when it is
 * invoked.
 */
package app.settings.actions

import androidx.activity.OnBackPressedDispatcher

private class ReceiverDispatcher(private val receiver: Any, private val selector: Int) : () -> Unit {
    override fun invoke() {
        // Selector 0 casts the receiver to SettingsViewModel, and any other value casts it to
        // OnBackPressedDispatcher, so a mismatched receiver throws ClassCastException.
        when (selector) {
            0 -> (receiver as SettingsViewModel).onSettingsOpened()
            else -> (receiver as OnBackPressedDispatcher).onBackPressed()
        }
    }
}
