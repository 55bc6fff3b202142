package com.belriria.student.feature.institutional_user.institutional_login

/**
 * Formats the countdown as two digits for the verification step; other steps yield the string "null".
 */
class PrimaryButtonLabelFunction : suspend (InstitutionalLoginStep, Int) -> String {
    override suspend fun invoke(step: InstitutionalLoginStep, secondsRemaining: Int): String {
        // Pads to at least two digits: 5 gives "05", while 120 stays "120".
        val formatted = String.format("%02d", secondsRemaining)
        return (if (step is InstitutionalLoginStep.PublicAdministrationLoginVerification) formatted else null).toString()
    }
}
