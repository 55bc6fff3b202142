package com.belriria.student.feature.institutional_user.institutional_login

/**
 * The verification step disables the primary button while the countdown is above zero.
 */
class PrimaryButtonEnabledFunction : suspend (InstitutionalLoginStep, Int) -> Boolean {
    /**
     * Zero or negative counts enable it, so a countdown that overshoots zero still unlocks.
     */
    override suspend fun invoke(step: InstitutionalLoginStep, secondsRemaining: Int): Boolean =
        step !is InstitutionalLoginStep.PublicAdministrationLoginVerification || secondsRemaining <= 0
}
