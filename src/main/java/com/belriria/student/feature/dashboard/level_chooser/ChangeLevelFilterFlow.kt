/*
 * Each collection of this flow collects the upstream flow again through
 * ChangeLevelFilterCollector, so downstream collectors receive only its ChangeLevel values.
 */
package com.belriria.student.feature.dashboard.level_chooser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangeLevelFilterFlow(
    private val stateFlow: Flow<RendaToMode>
) : Flow<RendaToMode> {

    override suspend fun collect(collector: FlowCollector<RendaToMode>) {
        stateFlow.collect(
            ChangeLevelFilterCollector(collector)
        )
    }
}
