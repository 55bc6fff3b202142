/*
 * Zero-argument function object that calls onScreenLeft on the given SettingsViewModel when
 * invoked.
 */
package app.settings.actions

private class ReceiverCallback(private val receiver: SettingsViewModel) : () -> Unit {
    override fun invoke() { receiver.onScreenLeft() }
}
