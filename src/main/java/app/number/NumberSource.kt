/*
 * Exposes a single integer value through a read-only property.
 */
package app.number

interface NumberSource {
    val number: Int
}
