/*
 * Pairs an optional raw Lottie resource with the AnimationMode to apply.
 */
package app.streak.ui

import androidx.annotation.RawRes

data class LottieUiState(
    @RawRes val resId: Int?,
    val command: AnimationMode,
)
