/*
 * One animation for a card position; only its state can change after creation.
 */
package app.memory.exercise

data class MemoryAnimation(
        val cardPosition: Int,
        val type: MemoryAnimationType,
        var state: MemoryAnimationState
)
