/*
 * Observes the user together with learning results and pushes them into the profile view model's
 * state. Each emission is compared with the user read once beforehand to decide on a ring chart
 * animation. Errors go to FetchErrorHandler, which starts a new run.
 */
package profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class FetchUserWithResults(
    private val profileViewModel: ProfileViewModelImpl
) {

    suspend fun run() {
        // Read only once, so every later emission is compared with this user, not with the
        // previous emission.
        val localUser = profileViewModel.userFlow.first()

        with(profileViewModel) {
            userRepository.observeUser()
                .catchErrors(FetchErrorHandler(profileViewModel))
                .onCompletion { isFirstLoadingSource.value = false }
                .collectLatest { userWithResults ->
                    startProfileSettingsTooltipIfNeeded()

                    learningResultsSource.value = userWithResults.learningResults
                    val user = userWithResults.user

                    if (localUser == null || user.level != localUser.level) {
                        // True only when the level number rose, e.g. 3 to 4; with no local user it
                        // is false.
                        val levelUp = localUser?.level?.level?.let { preLevel ->
                            user.level.level > preLevel
                        } ?: false

                        showOldLevelSource.value = levelUp

                        // The animation runs from the stored ratio, or 0 when there is no local
                        // user, to the new ratio.
                        actions.send(
                            ProfileEvent.PlayRingChartAnimation(
                                localUser?.level?.levelUpRatio ?: 0F, user.level.levelUpRatio, levelUp
                            )
                        )
                    }
                }
        }
    }

    class FetchErrorHandler(
        private val profileViewModel: ProfileViewModelImpl
    ) {

        // Retries the whole fetch in the view model's scope
        suspend operator fun invoke(throwable: Throwable) {
            profileViewModel.viewModelScope.launch { FetchUserWithResults(profileViewModel).run() }
        }

    }
}
