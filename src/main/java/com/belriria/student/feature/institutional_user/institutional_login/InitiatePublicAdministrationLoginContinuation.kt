package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.collectLatest

/**
 * Fetches a token for the given public administration code and starts the e-mail verification
 * polling with every token received.
 */
internal suspend fun InstitutionalLoginViewModelImpl.initiatePublicAdministrationLoginContinuation(
    publicAdministrationCode: String
) {
    // collectLatest cancels polling started for an earlier token as soon as a new token arrives.
    authenticator.fetchToken(publicAdministrationCode)
        .catchErrors {
            onEach(PublicAdministrationAuthErrorHandler(this@initiatePublicAdministrationLoginContinuation))
            // The retry handler calls this same function again with the same code, so each retry
            // starts a new fetch.
            setRetry(publicAdministrationCode,
                PublicAdministrationLoginErrorHandler(
                    this@initiatePublicAdministrationLoginContinuation,
                    publicAdministrationCode
                )
            )
        }.collectLatest { token -> startEmailVerificationPolling(token) }
}
