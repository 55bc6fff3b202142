package app.lesson.action

import Jd.D_2
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LessonTypeFlow2(private val source: D_2<LessonType>) : Flow<LessonType> {
    override suspend fun collect(collector: FlowCollector<LessonType>) {
        source.collect(LessonTypeCollector(collector))
    }
}
