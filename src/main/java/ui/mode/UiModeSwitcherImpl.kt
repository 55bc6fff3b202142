/*
 * Stores the UI mode in the app settings repository and maps the stored mode to the AppCompat
 * default night mode; observeUiMode and applyUiMode read the same getSessionState flow.
 */
package ui.mode

import androidx.appcompat.app.AppCompatDelegate
import app.settings.AppSettingsRepository
import com.belriria.student.model.ui.settings.UiMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class UiModeSwitcherImpl(private val appSettingsRepository: AppSettingsRepository) : UiModeSwitcher {
    override suspend fun setUiMode(uiMode: UiMode) {
        appSettingsRepository.setUiMode(uiMode)
    }

    override fun observeUiMode(): Flow<UiMode> = appSettingsRepository.getSessionState()

    /**
     * Blocks the calling thread until the first value of getSessionState arrives, then sets the
     * matching night mode for FOLLOW_SYSTEM_DEFAULT, DARK or LIGHT.
     */
    override fun applyUiMode() {
        runBlocking {
            when (appSettingsRepository.getSessionState().first()) {
                UiMode.FOLLOW_SYSTEM_DEFAULT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                UiMode.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                UiMode.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }
}
