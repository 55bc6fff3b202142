/*
 * Holds the single shared integer constant NONE, fixed at zero.
 */
package app.features

object Constants {
    const val NONE: Int = 0
}
