/*
 * Subclasses the stdlib's internal ContinuationImpl, which the suppressed visibility checks allow,
 * so BooleanGateCollector.showHelpIfNeeded can suspend and later be re-entered with this object,
 * which keeps the resume result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.belriria.student.feature.dashboard.learning.chatbot

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation(
    private val collector: ChatbotViewModelImpl.BooleanGateCollector<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var pendingCollector: ChatbotViewModelImpl.BooleanGateCollector<*>? = null
    var result: Any? = null
    /**
     * Only the sign bit is changed here, once per resume.
     */
    var labelBits = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed before re-entering the suspended call.
        labelBits = labelBits or Int.MIN_VALUE
        return collector.showHelpIfNeeded(this)
    }
}
