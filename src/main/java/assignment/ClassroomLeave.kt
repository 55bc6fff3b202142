/*
 * Holds the outcome of leaving a classroom as a single deleted flag.
 */
package assignment

data class ClassroomLeave(val deleted: Boolean)
