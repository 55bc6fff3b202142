/*
 * Exposes an SrMode flow over a single upstream source and chooses, on each collect, how its
 * values reach the caller's collector.
 */
package app.settings

import app.dashboard.imagedescriptor.AudioFilterCollector
import app.settings2.AppSettings
import com.belriria.student.feature.speech_recognition.SrMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferredSrModeSwitchFlow (
    private val preferredSrMode: Flow<AppSettings>,
    private val variant: Int
) : Flow<SrMode> {
    // Variant 0 maps app settings, any other variant reads from an IntroLessonTypeSwitchFlow.
    override suspend fun collect(collector: FlowCollector<SrMode>) {
        when (variant) {
            // Upstream items are read here as AppSettings, and each one yields its
            // preferredSrMode; the variant is checked on every collect, not at construction.
            0 -> preferredSrMode.collect(
                collector = PreferredSrModeCollector (collector)
            )
            else -> (preferredSrMode as Flow<SrMode>).collect(
                collector = AudioFilterCollector (collector)
            )
        }
    }
}
