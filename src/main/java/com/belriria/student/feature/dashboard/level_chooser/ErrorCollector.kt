/*
 * Retry action that ignores the throwable it receives and calls changeLevel again with the stored
 * level and isLevelUp flag.
 */
package com.belriria.student.feature.dashboard.level_chooser

class ErrorCollector(
    private val level: Int,
    private val viewModel: RendaToViewModelImpl,
    private val isLevelUp: Boolean
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(throwable: Throwable) {
        viewModel.changeLevel(level, isLevelUp)
    }
}
