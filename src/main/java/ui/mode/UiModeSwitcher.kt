/*
 * Declares how the UI mode is stored, observed and applied to the app.
 */
package ui.mode

import com.belriria.student.model.ui.settings.UiMode
import kotlinx.coroutines.flow.Flow

interface UiModeSwitcher {
    suspend fun setUiMode(uiMode: UiMode)
    fun observeUiMode(): Flow<UiMode>
    fun applyUiMode()
}
