/*
 * An empty class with neither fields nor methods nor bindings.
 */
package app.di.factories

class ElmeNiaModule
