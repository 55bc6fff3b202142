/*
 * Empty class with no members, so it contributes no bindings.
 */
package app.di.factories

class FamilyProductInfoModule
