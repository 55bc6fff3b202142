/*
 * Holds Android resource ids for a feedback label, its text color, background and icon, plus a
 * flag for animating it.
 */
package app.chatbot

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MessageFeedback(
        @StringRes val labelResId: Int,
        @ColorRes val labelColorResId: Int,
        @DrawableRes val backgroundResId: Int,
        @DrawableRes val iconResId: Int,
        val shouldAnimate: Boolean
)
