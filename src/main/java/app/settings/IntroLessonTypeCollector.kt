/*
 * Adapts a downstream LessonType collector so it can collect AppSettings, forwarding the intro
 * lesson type of each settings value it receives.
 */
package app.settings

import app.settings2.AppSettings
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.flow.FlowCollector

class IntroLessonTypeCollector (
    private val FlowCollector : FlowCollector<LessonType>
) : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        FlowCollector.emit(value.introLessonType)
    }

}
