/*
 * Maps each exercise from source to its instructions string through InstructionsFlowCollector,
 * once per collector.
 */
package app.dalsalix

import app.settings.IntroLessonTypeSwitchFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstructionsFlow(
    private val source: IntroLessonTypeSwitchFlow
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(InstructionsFlowCollector(collector))
    }
}
