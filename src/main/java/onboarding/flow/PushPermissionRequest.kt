/*
 * Requests the POST_NOTIFICATIONS permission through the activity's featureFlags, using the
 * caller's coroutine context, then hands the result to the activity's view model.
 */
package onboarding.flow

import android.Manifest
import com.belriria.student.feature.onboarding.OnboardingActivity
import kotlinx.coroutines.CoroutineScope

internal class PushPermissionRequest(val activity: OnboardingActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val result = activity.featureFlags.requestPermission(activity, scope.coroutineContext, Manifest.permission.POST_NOTIFICATIONS)
        activity.viewModel.onPermissionResult(result)
    }
}
