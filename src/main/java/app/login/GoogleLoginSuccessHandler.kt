/*
 * Callback that ignores its optional error and asks the view model to request permissions.
 */
package app.login

import android.app.Activity

class GoogleLoginSuccessHandler(
    private val viewModel: AuthenticatorViewModelImpl,
    private val activity: Activity
) : suspend (Throwable?) -> Unit {

    override suspend fun invoke(error: Throwable?) {
        viewModel.requestPermissions(activity)
    }
}
