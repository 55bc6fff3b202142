/*
 * Receiver context for a class that passes null as its implicit context and may carry a custom
 * label.
 */
package scope.context

import descriptors.ClassDescriptor
import names.Name
import types.Type

internal class ClassReceiverContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: Type,
    override val customLabelName: Name?,
) : ReceiverContext(receiverType, null), CustomLabelContext {
    /**
     * Debug text puts the inherited type before the class descriptor.
     */
    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
