/*
 * A serializable quiz answer choice whose selection flag can change.
 */
package app.quiz

import app.model.LongIdentified
import java.io.Serializable

data class PotentialAnswer(
    override val id: Long,
    val text: String,
    var isSelected: Boolean
) : Serializable, LongIdentified
