/*
 * Empty type: it declares no provider methods and holds no state.
 */
package app.di.factories

class ExerciseModule
