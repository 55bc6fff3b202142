/*
 * An interface with no members, so implementing it adds only a type.
 */
package app.model

interface Marker
