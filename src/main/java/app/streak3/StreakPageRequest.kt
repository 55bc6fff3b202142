/*
 * Immutable page-and-attempt pair, equal only when both Int fields match.
 */
package app.streak3

data class StreakPageRequest(val page: Int, val attempt: Int)
