/*
 * Keyboard visibility as KeyboardManager's state flow reports it, starting CLOSED.
 */
package keyboard

enum class KeyboardState {
    OPEN,
    CLOSED
}
