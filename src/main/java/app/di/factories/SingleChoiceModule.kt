/*
 * Empty class holding no state and declaring no bindings.
 */
package app.di.factories

class SingleChoiceModule
