/*
 * Handles a tap on an e-mail link by sending a support-e-mail UI event through the view model's
 * base actions, carrying the current public administration auth token.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import android.util.Patterns
import app.base.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class EmailLinkClickHandler(
    private val viewModel: InstitutionalLoginViewModelImpl,
    private val email: String,
) : suspend (CoroutineScope) -> Unit {
    // Ignores the click unless the text is a valid e-mail address.
    override suspend fun invoke(scope: CoroutineScope) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return
        val actions = viewModel.baseActions
        // first() suspends until the token flow emits once, then stops collecting it.
        val token = viewModel._publicAdministrationAuthToken.first()
        actions.send(
            UiEvent.OpenUserSupportEmail(publicAdministrationAuthToken = token)
        )
    }
}
