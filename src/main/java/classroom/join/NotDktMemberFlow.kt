/*
 * Maps a flow of optional users to the negation of each user's isDktMember flag.
 */
package classroom.join

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotDktMemberFlow(
    private val upstream: Flow<User?>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NotDktMemberCollector(collector))
    }

    class NotDktMemberCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<User?> {

        override suspend fun emit(value: User?) {
            // A null user emits nothing, so downstream waits for a present user; isDktMember true
            // gives false.
            value?.let {
                downstream.emit(it.isDktMember.not())
            }
        }
    }
}
