/*
 * Adapts a downstream SrMode collector so it can collect AppSettings, forwarding the
 * preferredSrMode of each settings value it receives.
 */
package app.settings

import app.settings2.AppSettings
import com.belriria.student.feature.speech_recognition.SrMode
import kotlinx.coroutines.flow.FlowCollector

class PreferredSrModeCollector (
    private val FlowCollector : FlowCollector<SrMode>
) : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        FlowCollector.emit(value.preferredSrMode)
    }

}
