/*
 * Contract for serializable objects that expose a Long id and a type name.
 */
package app.model

import java.io.Serializable

interface Entity : Serializable {

    val id: Long

    val typeName: String
}
