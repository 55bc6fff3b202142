/*
 * Implicit context that additionally exposes a ClassDescriptor through classDescriptor.
 */
package scope.context

import descriptors.ClassDescriptor

internal interface ClassDescriptorContext : ImplicitContext {
    val classDescriptor: ClassDescriptor
}
