/*
 * Contract for any type identified by a String id.
 */
package app.model

interface StringIdentified {
    val id: String
}
