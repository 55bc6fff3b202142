/*
 * Empty type with neither fields nor methods nor bindings.
 */
package app.di.factories

class SalesModule
