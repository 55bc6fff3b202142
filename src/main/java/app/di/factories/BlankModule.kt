/*
 * A member-less class that holds no state and takes no constructor arguments.
 */
package app.di.factories

internal class BlankModule
