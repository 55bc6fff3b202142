package app.speech.input

import app.stream.StreamState

class ShowSpecialCharsCombiner : suspend (StreamState, List<*>) -> Boolean {
    override suspend fun invoke(
        inputState: StreamState,
        languages: List<*>
    ): Boolean = inputState != StreamState.CLOSED && languages.isNotEmpty()
}
