/*
 * Contract for any type identified by an Int id.
 */
package app.model

interface IntIdentified {
    val id: Int
}
