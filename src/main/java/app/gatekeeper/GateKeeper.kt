/*
 * Immutable pair of a gate keeper's name and its boolean value.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
