/*
 * Suspends the calling coroutine for 300 milliseconds on each invocation.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import kotlinx.coroutines.delay

class AvatarDelayAction : suspend (Boolean) -> Unit {

    override suspend fun invoke(isDisplayAvatar: Boolean) {
        delay(300L)
    }
}
