/*
 * Holds a student's full name as one string.
 */
package assignment

data class Student(val fullName: String)
