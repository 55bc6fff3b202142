/*
 * Passes to the wrapped collector only values that are RendaToMode.ChangeLevel. Every other mode
 * is dropped without being forwarded.
 */
package com.belriria.student.feature.dashboard.level_chooser

import kotlinx.coroutines.flow.FlowCollector

class ChangeLevelFilterCollector(
    private val stateListener: FlowCollector<RendaToMode>
) : FlowCollector<RendaToMode> {
    override suspend fun emit(value: RendaToMode) {
        if (value is RendaToMode.ChangeLevel) {
            stateListener.emit(value)
        }
    }
}
