/*
 * Writes each user from repository.observeUser(100L) into the view model's _user, and suspends
 * until that flow completes.
 */
package com.belriria.student.feature.dashboard.learn

import kotlinx.coroutines.CoroutineScope
import app.user.repository.UserRepository

internal class LoadUserCoroutine(
    private val repository: UserRepository,
    private val viewModel: LearnViewModelImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.observeUser(100L).collect { user ->
            viewModel._user.value = user
        }
    }
}
