/*
 * Pairs each assignment status with an integer code: CLOSED is 0 and ACTIVE is 1.
 */
package assignment

enum class AssignmentStatus(val value: Int) {
    CLOSED(0), ACTIVE(1)
}
