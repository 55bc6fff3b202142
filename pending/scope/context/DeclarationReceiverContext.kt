/*
 * Receiver context for a declaration descriptor, with an optional custom label and an optional
 * implicit context forwarded to ReceiverContext.
 */
package scope.context

import descriptors.DeclarationDescriptor
import names.Name
import types.Type

internal class DeclarationReceiverContext(
    private val declarationDescriptor: DeclarationDescriptor,
    receiverType: Type,
    override val customLabelName: Name?,
    implicitContext: ImplicitContext?,
) : ReceiverContext(receiverType, implicitContext), CustomLabelContext {
    /**
     * Unlike ClassReceiverContext, this debug text omits the receiver type.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
