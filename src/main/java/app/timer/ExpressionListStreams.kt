/*
 * Declares the streams an expression list exposes: a start flow, plus state flows for loading,
 * expressions, pages and page index, and event flows for errors, completions and pages.
 */
package app.timer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ExpressionListStreams {
    fun start(): Flow<TimerTime>
    fun getLoadingState(): StateFlow<LearningTimerEventFlow>
    fun getExpressionsState(): StateFlow<CountBackState>
    fun getErrorEvents(): Flow<TimerTime>
    fun getCompletionEvents(): Flow<TimerTime>
    fun getPageState(): StateFlow<TimerTime>
    fun getPageEvents(): Flow<TimerTime>
    fun getPageIndexState(): StateFlow<TimerVisibility>
}
