/*
 * Takes the collector and the failure cause but neither emits nor rethrows, so the flow ends
 * quietly.
 */
package app.user.repository

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector

class PollPublicAdministrationErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<User>,
        cause: Throwable,
    ) {
        // Errors while polling are ignored.
    }
}
