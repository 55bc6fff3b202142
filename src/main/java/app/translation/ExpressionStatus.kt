package app.translation

/**
 * How far the user has learned an expression: not yet practised, passively known at rising levels, or actively known.
 * Carried by the server as the expression's "status" and parcelled by [name].
 */
enum class ExpressionStatus {
    NONE,
    PASSIVE_LOW,
    PASSIVE_MID,
    PASSIVE_ADVANCED,
    PASSIVE_HIGH,
    ACTIVE,
}
