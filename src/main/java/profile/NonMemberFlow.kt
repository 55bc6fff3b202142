/*
 * Maps each upstream User to true only when both isDktMember and isPublicAdministrationMember are
 * false, emitting one Boolean per User in order, repeats included.
 */
package profile

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonMemberFlow(
    private val upstream: Flow<User>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>): Unit = upstream.collect(object : FlowCollector<User> {

        override suspend fun emit(value: User) {
            collector.emit(value.isDktMember.not() && value.isPublicAdministrationMember.not())
        }
    })
}
