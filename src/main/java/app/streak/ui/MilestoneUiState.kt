/*
 * Holds a milestone title, whether it is reached, and whether to animate it.
 */
package app.streak.ui

data class MilestoneUiState(
    val title: String,
    val isReached : Boolean,
    val playAnimation: Boolean
)
