/*
 * Callback that ignores its optional error and opens the Facebook login from the activity.
 */
package app.login

import android.app.Activity

class DktLoginSuccessHandler(
    private val viewModel: AuthenticatorViewModelImpl,
    private val activity: Activity
) : suspend (Throwable?) -> Unit {

    override suspend fun invoke(error: Throwable?) {
        viewModel.openFacebookLogin(activity)
    }
}
