/*
 * Collector adapter that turns each incoming user into its invitation code before passing it
 * downstream, sending null for a null user.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector

class InvitationCodeMapCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        collector.emit(value?.invitationCode)
    }
}
