package app.memory.exercise

/** The look of a memory card: idle (first or second part of a pair), selected, matched correctly or not, or found (a placeholder). */
enum class MemoryItemState {
    IDLE_FIRST_PART,
    IDLE_SECOND_PART,
    SELECTED,
    CORRECT,
    INCORRECT,
    /**
     * PLACEHOLDER marks a card whose pair was already found.
     */
    PLACEHOLDER,
}
