/*
 * Chooses a login method from two flags and the user's memberships.
 */
package com.belriria.student.feature.onboarding

import com.belriria.student.model.user.User
import onboarding.flow.LoginMethod

class OnboardingTypeResolver : suspend (Boolean, Boolean, User) -> LoginMethod {

    override suspend operator fun invoke(
        isPublicAdministration: Boolean,
        isNeptun: Boolean,
        user: User,
    ): LoginMethod {
        // Branches are checked in order, so the flags beat membership. For example, isNeptun with
        // a DKT member gives NEPTUN, and a member of both DKT and an organization gives DKT.
        return when {
            isPublicAdministration -> LoginMethod.PUBLIC_ADMINISTRATION
            isNeptun -> LoginMethod.NEPTUN
            user.isDktMember -> LoginMethod.DKT
            user.isOrganizationMember -> LoginMethod.ORGANIZATION
            else -> LoginMethod.B2C
        }
    }
}
