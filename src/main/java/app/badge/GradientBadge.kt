/*
 * Models gradient badges that share a fixed id of 0 and an optional text. The gold variant passes
 * null as its text and compares instances by its private title. The default variant is a data
 * class whose title also serves as the badge text.
 */
package app.badge

import app.model.LongIdentified

sealed class GradientBadge(val text: String?) : LongIdentified {
    override val id: Long = 0L

    class GoldGradientBadge protected constructor() : GradientBadge(null) {
        private var title: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is GoldGradientBadge) {
                return false
            }
            return title == other.title
        }

        override fun hashCode(): Int = title!!.hashCode()

        override fun toString(): String = "GoldGradientBadge(title=$title)"
    }

    data class DefaultGradientBadge(val title: String) : GradientBadge(title)
}
