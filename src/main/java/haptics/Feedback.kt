package haptics

/**
 * Defines a closed set of haptic feedback types used within the application.
 *
 * This sealed interface guarantees exhaustive `when` expressions, meaning all possible
 * `Feedback` implementations must be handled in logic that consumes it. This prevents
 * accidental omissions and provides compile-time safety when switching on feedback types.
 *
 * Use this type when dispatching haptics (e.g., to a vibrator or performer), allowing
 * the system to differentiate between various feedback patterns in a type-safe and
 * maintainable way.
 */
sealed interface Feedback
