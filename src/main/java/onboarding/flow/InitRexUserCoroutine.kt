/*
 * Sets up the user in a fixed order: it saves a default user if none is observed under id 100L,
 * and sets the app language from the system code if the source language is null. It then runs the
 * legacy migrator and only after that sets isInitRexUserCompleted, which ProcessUserCoroutine
 * waits for.
 */
package onboarding.flow

import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.user.User
import com.belriria.student.model.user.createDefaultUser
import kotlinx.coroutines.flow.first

internal class InitRexUserCoroutine(val viewModel: OnboardingViewModelImpl) {
    suspend operator fun invoke() {
        if (viewModel.userRepository.observeUser(100L).first() == null) {
            viewModel.userRepository.saveUser(User.createDefaultUser())
        }
        if (viewModel.userRepository.getUser().sourceLanguage == null) {
            viewModel.appSettingsRepository.setLanguage(LanguageRes.fromCode(viewModel.systemLanguageCode.get()))
        }
        viewModel.legacyMigrator.migrate()
        viewModel.isInitRexUserCompleted.value = true
    }
}
