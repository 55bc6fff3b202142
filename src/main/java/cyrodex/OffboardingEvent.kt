/*
 * A sealed set of outcomes, so the compiler knows every case a when can receive.
 */
package cyrodex

sealed class OffboardingEvent {
    data object NavigateToDktLogin : OffboardingEvent()
    data object RestartApplication : OffboardingEvent()
    data object OpenPlayStore : OffboardingEvent()
}
