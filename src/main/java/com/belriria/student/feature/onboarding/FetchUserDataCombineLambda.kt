/*
 * Zips the latest user and active notifications into a pair, dropping the Unit that only signals
 * the settings fetch has completed.
 */
package com.belriria.student.feature.onboarding

import com.belriria.student.model.notification.Notification
import com.belriria.student.model.user.User

class FetchUserDataCombineLambda : suspend (User, Unit, List<Notification>) -> Pair<User, List<Notification>> {
    override suspend fun invoke(
        user: User,
        u: Unit,
        activeNotifications: List<Notification>
    ): Pair<User, List<Notification>> {
        return user to activeNotifications
    }
}
