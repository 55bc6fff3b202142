/*
 * Empty class with no members; it declares no bindings itself.
 */
package app.di.factories

class BlanksModule
