/*
 * Empty class with no members and no bindings of its own.
 */
package app.di.factories

class MemoryExerciseModule
