/*
 * Wraps a receiver as a one-argument function whose call is chosen by caseIndex: 0 and 1 pass the
 * cast argument to the receiver, and any other index loads a resource by its string name.
 */
package app.chatbot

import app.resource.ResourceLoader
import app.thunk.ThunkFactory
import app.thunk.request.ThunkRequest
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotController

class ReceiverFunction(val caseIndex: Int, val receiver: Any) : Function1<Any, Any> {
    /**
     * Index 2 falls into the resource branch, where receiver is never read.
     */
    constructor(receiver: Any) : this(2, receiver)

    override fun invoke(p1: Any): Any {
        return when (caseIndex) {
            0 -> (receiver as ChatbotController).onLabeledAction(p1 as Labeled)
            1 -> (receiver as ThunkFactory).create(p1 as ThunkRequest)
            else -> ResourceLoader.loadResource(p1 as String)
        }
    }
}
