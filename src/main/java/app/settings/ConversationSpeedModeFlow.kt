/*
 * Derives the conversation speed mode from app settings and uses a faster mode for special
 * courses. Each collect wraps the caller's collector in a ConversationSpeedModeCollector that
 * holds the target language and maps every upstream value in order.
 */
package app.settings

import app.settings2.AppSettings
import app.settings2.AppSettings.AppSettingsUpdate
import com.belriria.student.model.core.TargetLanguage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConversationSpeedModeFlow(
    private val flow: Flow<AppSettings>,
    private val targetLanguage: TargetLanguage
) : Flow<AppSettingsUpdate> {

    override suspend fun collect(collector: FlowCollector<AppSettingsUpdate>) {
        flow.collect(
            ConversationSpeedModeCollector(collector, targetLanguage)
        )
    }

    class ConversationSpeedModeCollector(
        private val collector: FlowCollector<AppSettingsUpdate>,
        private val targetLanguage: TargetLanguage
    ) : FlowCollector<AppSettings> {

        override suspend fun emit(value: AppSettings) {
            // Example: a special course with DEFAULT stored emits FAST, while a non-special course
            // with DEFAULT stored emits DEFAULT unchanged.
            collector.emit(if (
                targetLanguage.isSpecialCourse &&
                value.conversationSpeedMode == AppSettingsUpdate.DEFAULT
            ) {
                AppSettingsUpdate.FAST
            } else {
                value.conversationSpeedMode
            })
        }
    }
}
