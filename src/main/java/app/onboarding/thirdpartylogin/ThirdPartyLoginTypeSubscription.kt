/*
 * Keeps the fragment's isCancelable flag in step with the view model's login type, so only Welcome
 * makes it cancelable.
 */
package app.onboarding.thirdpartylogin

import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import kotlinx.coroutines.flow.collectLatest

class ThirdPartyLoginTypeSubscription(private val fragment: ThirdPartyLoginFragment) {

    suspend fun subscribe() {
        // A StateFlow never completes, so subscribe suspends until its coroutine is cancelled.
        fragment.viewModel.thirdPartyLoginTypeFlow.collectLatest {
            fragment.isCancelable = when (it) {
                is ThirdPartyLoginType.Welcome -> true
                else -> false
            }
        }
    }
}
