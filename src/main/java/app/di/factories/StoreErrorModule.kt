/*
 * An empty type: nothing inside, nothing provided by it.
 */
package app.di.factories

class StoreErrorModule
