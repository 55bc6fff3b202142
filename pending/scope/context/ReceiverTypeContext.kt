/*
 * Implicit context that exposes the Type of its receiver.
 */
package scope.context

import types.Type

internal interface ReceiverTypeContext : ImplicitContext {
    val receiverType: Type
}
