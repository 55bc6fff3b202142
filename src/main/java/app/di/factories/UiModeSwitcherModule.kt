/*
 * An empty class: no fields, no methods, no bindings.
 */
package app.di.factories

class UiModeSwitcherModule
