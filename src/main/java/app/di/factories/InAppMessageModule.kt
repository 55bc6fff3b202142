/*
 * Empty type passed as provideInAppMessageViewModel's module argument; it has no members.
 */
package app.di.factories

class InAppMessageModule
