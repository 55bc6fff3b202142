/*
 * Turns each emitted shop action into a side effect on the given activity. The two provider logins
 * go to its view model, and the other cases launch a login activity, restart the application, or
 * finish with a result. Because emit is the FlowCollector callback, actions are handled in the
 * order they are emitted.
 */
package app.shop

import android.app.Activity
import launcher.ActivityLauncher
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.institutional_user.VeltaRexActivityMode
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.FlowCollector

class ShopActionCollector(private val activity: ShopActivity) : FlowCollector<ShopAction> {
    override suspend fun emit(value: ShopAction) {
        when (value) {
            ShopAction.LoginWithGoogle -> {
                activity.viewModel.onProviderSelected(AuthenticationProvider.GOOGLE)
                // Reports the chosen provider first and only then login success, and the Facebook
                // branch keeps the same order.
                activity.viewModel.onLoginSucceeded()
            }

            ShopAction.LoginWithFacebook -> {
                activity.viewModel.onProviderSelected(AuthenticationProvider.FACEBOOK)
                activity.viewModel.onLoginSucceeded()
            }
            is ShopAction.NavigateToDktLogin -> {
                // The second argument is passed as null; isPro from the action is carried into a
                // login mode that always requires a login.
                ActivityLauncher.startVeltaRexActivity(
                    activity = activity,
                    null,
                    mode = VeltaRexActivityMode
                        .B2cToDktLogin(
                            dktLoginRequirement = DktLoginRequirement.NEED_TO_LOGIN,
                            isPro = value.isPro
                        )
                )
            }
            ShopAction.RestartApplication -> ActivityLauncher.restartApplication(
                activity = activity)
            ShopAction.Close -> {
                // RESULT_OK is set before finish so that the result is delivered to whatever
                // started this activity.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
