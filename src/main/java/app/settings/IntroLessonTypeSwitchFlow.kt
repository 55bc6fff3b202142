/*
 * Picks a source for each variant: settings mapped to their intro lesson type, another flow passed
 * through a wrapper, or one held value.
 */
package app.settings

import app.flow.FlowCollectorWrapper
import app.settings2.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntroLessonTypeSwitchFlow (
    private val introLessonType: Any?,
    private val variant: Int
) : Flow<Any?> {
    // Variants 0 and 1 collect an upstream flow, any other variant emits the held value once.
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (variant) {
            // Only the Flow type is checked at this cast, because element types are erased; a null
            // or non-Flow value throws.
            0 -> (introLessonType as Flow<AppSettings>).collect(
                collector = IntroLessonTypeCollector (collector)
            )
            1 -> (introLessonType as Flow<Any?>).collect(
                collector = FlowCollectorWrapper (collector)
            )
            else -> collector.emit(introLessonType)
        }
    }
}
