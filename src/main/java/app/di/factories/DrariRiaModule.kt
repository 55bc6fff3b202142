/*
 * Empty class declaring nothing; instances carry no state or bindings.
 */
package app.di.factories

class DrariRiaModule
