/*
 * Contract for the shared login view model: it exposes a loading state and a setter for it, and
 * emits LoginFlowAction events.
 */
package veltarex

import action.ActionViewModel

import app.base.ViewModelContract
import app.login.AuthenticatorView

import kotlinx.coroutines.flow.StateFlow

interface VeltaRexSharedViewModel : AuthenticatorView, ViewModelContract, ActionViewModel<LoginFlowAction> {
    val isLoading: StateFlow<Boolean>
    override fun setLoading(isLoading: Boolean)
    fun continueToDktLogin()
}
