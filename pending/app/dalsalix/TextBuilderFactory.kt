package app.dalsalix

import app.viewmodel.CloseableCoroutineScope

interface TextBuilderFactory {
    fun create(
        scope: CloseableCoroutineScope, text: String, enabled: Boolean
    ): SolvingText
}
