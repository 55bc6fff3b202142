/*
 * Mirrors the login view model's loading state into the shared view model by passing every
 * isLoading emission to setLoading.
 */
package institutional.login

import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment
import kotlinx.coroutines.CoroutineScope

class LoadingSubscription(
    private val fragment: InstitutionalLoginFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.isLoading
            .collect(fragment.sharedViewModel::setLoading)
    }
}
