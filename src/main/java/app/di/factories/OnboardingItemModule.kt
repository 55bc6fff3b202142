/*
 * Empty class; nothing is declared, provided or stored here.
 */
package app.di.factories

class OnboardingItemModule
