/*
 * Adapts a source flow into a Flow<Any>, picking by kind how values reach the collector. Nothing
 * runs until collect is called.
 */
package speech.recorder

import app.dashboard.imagedescriptor.AudioMapCollector
import app.settings.PreferredSrModeSwitchFlow
import app.settings.PushTokenCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowConverter(private val source: Flow<*>, private val kind: Int) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        when (kind) {
            // an amplitude at or above this threshold counts as speech
            0 -> source.collect { amplitude ->
                collector.emit((amplitude as Double) >= 2000.0)
            }
            1 -> (source as Flow<app.settings2.AppSettings>).collect(PushTokenCollector(collector as FlowCollector<String>))
            else -> (source as PreferredSrModeSwitchFlow)
                .collect(AudioMapCollector(collector))
        }
    }
}
