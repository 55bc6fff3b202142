/*
 * Emits whether each user's target language is a special course, one Boolean per user; consecutive
 * equal values are not merged.
 */
package app.studyplan

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialCourseFlow(
    private val upstream: Flow<User?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { user ->
            // Users without a target language are skipped.
            val isSpecialCourse = user?.targetLanguage?.isSpecialCourse
            // A null user also gives null here, so it is skipped in the same way as a missing
            // target language.
            if (isSpecialCourse != null) {
                collector.emit(isSpecialCourse)
            }
        }
    }
}
