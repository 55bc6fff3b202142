/*
 * Solution row with an id and an expression, plus an optional image URI and translation.
 */
package app.memory.exercise

import app.model.LongIdentified

data class MemorySolutionItem(
        override val id: Long,
        val imageUri: String?,
        val expression: String,
        val translation: String?
) : LongIdentified
