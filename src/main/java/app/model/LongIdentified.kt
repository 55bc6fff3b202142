/*
 * Contract for any type identified by a Long id.
 */
package app.model

interface LongIdentified {
    val id: Long
}
