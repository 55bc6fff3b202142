/*
 * The one-shot actions the settings view model emits for its activity to carry out.
 */
package settings

sealed class SettingsAction {

    data object LoginWithGoogle : SettingsAction()

    data object LoginWithFacebook : SettingsAction()

    data object RestartApplication : SettingsAction()

    data class NavigateToDktLogin(val isPro: Boolean) : SettingsAction()

    data object Close : SettingsAction()

}
