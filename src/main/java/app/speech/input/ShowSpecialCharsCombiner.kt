/*
 * Shows special characters only while the keyboard is not CLOSED and at least one language is
 * present.
 */
package app.speech.input

import keyboard.KeyboardState

class ShowSpecialCharsCombiner : suspend (KeyboardState, List<*>) -> Boolean {
    override suspend fun invoke(
        inputState: KeyboardState,
        languages: List<*>
    ): Boolean = inputState != KeyboardState.CLOSED && languages.isNotEmpty()
}
