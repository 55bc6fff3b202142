package app.settings

import app.settings2.AppSettings
import com.belriria.student.model.ui.settings.UiMode
import kotlinx.coroutines.flow.FlowCollector

/** Passes on the UI mode of each settings value (the repository's session state, see [AppSettingsRepository.getSessionState]). */
class SessionStateCollector(
    private val upstream: FlowCollector<UiMode>
) : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        upstream.emit(value.uiMode)
    }
}
