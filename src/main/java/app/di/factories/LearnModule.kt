/*
 * No members: an empty type with no bindings or state.
 */
package app.di.factories

class LearnModule
