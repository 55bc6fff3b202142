/*
 * An empty class: it declares no fields, methods or bindings.
 */
package app.di.factories

class InfoModule
