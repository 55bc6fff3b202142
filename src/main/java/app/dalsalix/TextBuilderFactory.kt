/*
 * Factory that builds an AnswerCallback from a scope, raw exercise text and an enabled flag.
 */
package app.dalsalix

import app.exercise.dalsalix.AnswerCallback
import kotlinx.coroutines.CoroutineScope

interface TextBuilderFactory {
    fun create(
        scope: CoroutineScope, text: String, enabled: Boolean
    ): AnswerCallback
}
