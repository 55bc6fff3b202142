/*
 * Emits each user's target language, one value per user and in order; unlike SpecialCourseFlow, a
 * null target language is passed on as null.
 */
package app.studyplan

import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TargetLanguageFlow(
    private val upstream: Flow<User>
) : Flow<TargetLanguage?> {

    override suspend fun collect(collector: FlowCollector<TargetLanguage?>) {
        upstream.collect { user ->
            collector.emit(user.targetLanguage)
        }
    }
}
