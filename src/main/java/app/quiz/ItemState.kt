package app.quiz

/** The state of an answer item of a drag-and-drop exercise. */
enum class ItemState {
    /** An answer placed in the target list. */
    ITEM,

    /** The gap that shows where a dragged answer would land. */
    PLACEHOLDER,

    /** Not evaluated yet: the status view is hidden. */
    IDLE,
    IS_ACTIVE,
    INACTIVE,
    /**
     * CORRECT and INCORRECT: the item was evaluated as right or wrong.
     */
    CORRECT,
    INCORRECT,
}
