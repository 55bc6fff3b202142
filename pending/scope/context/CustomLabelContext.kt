/*
 * Implicit context whose label name is nullable, so implementations may carry none.
 */
package scope.context

import names.Name

internal interface CustomLabelContext : ImplicitContext {
    val customLabelName: Name?
}
