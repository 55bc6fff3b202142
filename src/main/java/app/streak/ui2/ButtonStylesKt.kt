/*
 * Maps button style enums to drawables and colours from app resources. One function sets the
 * enabled flag and picks either a per-style background or a shared disabled one. A second picks a
 * ripple background per style. A third tints every layer of a Lottie animation with one colour
 * resolved from a colour state list.
 */
package app.streak.ui2

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.model.ButtonStyle
import app.model.ButtonStyle2
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.belriria.student.R

fun View.applyButtonStyle(style: ButtonStyle, enabled: Boolean) {
    this.isEnabled = enabled
    // Every disabled button gets the same drawable whatever its style. The `when` over style is
    // exhaustive, so a new ButtonStyle value must get a branch here to compile.
    this.background = ContextCompat.getDrawable(
        this.context,
        if (enabled)
            when (style) {
                ButtonStyle.GOOGLE -> R.drawable.dotgproofpal_google_light
                ButtonStyle.FACEBOOK -> R.drawable.dotgproofpal_facebook_light
                ButtonStyle.APPLE -> R.drawable.dotgproofpal_apple_light
                ButtonStyle.DKT -> R.drawable.dotgproofpal_button_primary
                ButtonStyle.DKT_SECONDARY -> R.drawable.dotgproofpal_button_secondary
                ButtonStyle.ORGANIZATION -> R.drawable.dotgproofpal_button_organization
            }
        else
            R.drawable.dotgproofpal_button_disabled
    )
}

fun View.applyButtonBackground(style: ButtonStyle) {
    this.background = ContextCompat.getDrawable(
        this.context,
        when (style) {
            ButtonStyle.GOOGLE -> R.drawable.dotgproofpal_ripple_google
            ButtonStyle.FACEBOOK -> R.drawable.dotgproofpal_ripple_facebook
            ButtonStyle.APPLE -> R.drawable.dotgproofpal_bg_ripple_default
            ButtonStyle.DKT -> R.drawable.dotgproofpal_ripple_rounded
            ButtonStyle.DKT_SECONDARY -> R.drawable.dotgproofpal_button_2_bg_white
            ButtonStyle.ORGANIZATION -> R.drawable.dotgproofpal_org
        }
    )
}
fun LottieAnimationView.applyLottieButtonColor(style: ButtonStyle2) {
    // The colour is read for the combined enabled and pressed state, so the tint uses the pressed
    // colour. It falls back to white when the list is null or has no entry matching that state.
    val color = ContextCompat.getColorStateList(
        this.context,
        when (style) {
            ButtonStyle2.PRIMARY -> R.color.dotgproofpal_button2_primary
            ButtonStyle2.SECONDARY -> R.color.dotgproofpal_button_2_secondary
            ButtonStyle2.DESTRUCTIVE -> R.color.dotgproofpal_button_2_destructive
            ButtonStyle2.GREY -> R.color.dotgproofpal_button_2_grey
        }
    )?.getColorForState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed), Color.WHITE) ?: Color.WHITE

    // The wildcard key path "**" matches every layer, so the colour filter recolours the whole
    // animation rather than a single element.
    this.addValueCallback(
        KeyPath("**"),
        LottieProperty.COLOR_FILTER,
        LottieColorCallback(color)
    )
}
