/*
 * Empty module type passed to both ProWelcome view-model factories.
 */
package app.di.factories

class ProWelcomeModule
