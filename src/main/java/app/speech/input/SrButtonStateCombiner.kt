/*
 * Combines the enabled flag and recognition state into a ButtonState, checking the branches from
 * top to bottom.
 */
package app.speech.input

import speech.engine.ErrorResultHolder

class SrButtonStateCombiner : suspend (Boolean, ErrorResultHolder) -> ButtonState {
    override suspend fun invoke(
        isSrEnabled: Boolean,
        srState: ErrorResultHolder
    ): ButtonState =
        when {
            // Started with isSrEnabled false falls through to SR_IDLE, while Loading below ignores
            // the flag.
            isSrEnabled && srState is ErrorResultHolder.Started -> ButtonState.SR_STARTED
            srState is ErrorResultHolder.Loading -> ButtonState.SR_LOADING
            else -> ButtonState.SR_IDLE
        }
}
