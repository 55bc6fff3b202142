/*
 * On any load error, ignores the cause and starts the level content load again.
 */
package com.belriria.student.feature.dashboard.learn

class OnLoadErrorContinuation(private val viewModel: LearnViewModelImpl) {
    suspend operator fun invoke(cause: Throwable) {
        viewModel.loadLevelContentItems()
    }
}
