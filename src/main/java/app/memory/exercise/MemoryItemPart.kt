package app.memory.exercise

/**
 * The side of a memory pair a card shows: the first part (the expression) or the second part (its pair).
 */
enum class MemoryItemPart {
    /**
     * Pairs with the IDLE_FIRST_PART and IDLE_SECOND_PART card looks.
     */
    FIRST_PART,
    SECOND_PART,
}
