/*
 * Pairs a button style with an enabled flag; the id defaults to the style's ordinal.
 */
package app.onboarding.thirdpartylogin

import app.model.ButtonStyle
import app.model.LongIdentified

data class AuthButtonItem(
    val style: ButtonStyle,
    val isEnabled: Boolean,
    override val id: Long = style.ordinal.toLong()
) : LongIdentified
