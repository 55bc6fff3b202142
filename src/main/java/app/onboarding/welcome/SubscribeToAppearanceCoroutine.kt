/*
 * Keeps the welcome subtitle in step with the view model's appearance state.
 */
package app.onboarding.welcome

import com.belriria.student.R
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment
import kotlinx.coroutines.flow.collectLatest

class SubscribeToAppearanceCoroutine(private val fragment: WelcomeFragment) {

    suspend fun run() {
        with(fragment) {
            viewModel.appearance.collectLatest {
                // HideAllLogin is a data class, so this equality check matches only
                // PUBLIC_ADMINISTRATION; every other state gets the default subtitle.
                binding.subtitle.setText(getString(if (it == LoginButtonsState.HideAllLogin(LoginUserType.PUBLIC_ADMINISTRATION)) R.string.onboarding_welcome_student_pa_subtitle else R.string.onboarding_welcome_student_subtitle))
            }
        }
    }
}
