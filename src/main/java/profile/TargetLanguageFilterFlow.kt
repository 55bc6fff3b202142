/*
 * Wraps a User flow and forwards matching users unchanged and in upstream order. Collecting it
 * collects the upstream, so cancellation and errors pass straight through.
 */
package profile

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TargetLanguageFilterFlow(
    private val upstream: Flow<User>
) : Flow<User> {

    override suspend fun collect(collector: FlowCollector<User>): Unit = upstream.collect(object : FlowCollector<User> {

        // Only users with a chosen target language pass through
        override suspend fun emit(value: User) {
            if (value.targetLanguage != null) {
                collector.emit(value)
            }
        }
    })
}
