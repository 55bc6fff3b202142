/*
 * An empty type with no members, state or provider methods.
 */
package app.di.factories

class OnboardingItemContainerModule
