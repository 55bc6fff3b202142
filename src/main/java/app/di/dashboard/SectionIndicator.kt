/*
 * An integer id paired with display text, usable wherever IntIdentified is expected.
 */
package app.di.dashboard

import app.model.IntIdentified

data class SectionIndicator(
    override val id: Int,
    val text: String,
): IntIdentified
