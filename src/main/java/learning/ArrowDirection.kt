package learning

/** Where the arrow of the learn screen's "continue" button points: up or down to the next lesson. */
enum class ArrowDirection {
    UP,
    DOWN,
}
