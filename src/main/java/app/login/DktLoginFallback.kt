package app.login

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DktLoginFallback(
    private val viewModel: AuthenticatorViewModelImpl,
    private val activity: Activity,
    private val intent: Intent?,
    private val requestCode: Int
) : suspend (Throwable?) -> Unit {

    override suspend fun invoke(error: Throwable?) {
        // Request code 0 only reports the error; any other code starts the DKT login again
        if (requestCode == 0) {
            viewModel.showError(null)
        } else {
            // Launched in viewModelScope, so this returns before the restarted login runs; the
            // same intent and request code are reused.
            viewModel
                .viewModelScope
                .launch(block = DktLoginFlow(viewModel, activity, intent, requestCode))
        }
    }
}
