/*
 * An empty class with no fields, methods or constructor parameters to configure.
 */
package app.di.factories

internal class EmptyModule
