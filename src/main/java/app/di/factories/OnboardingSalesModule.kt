/*
 * Empty class passed to both the fragment-scoped and the activity-scoped onboarding-sales
 * factories.
 */
package app.di.factories

internal class OnboardingSalesModule
