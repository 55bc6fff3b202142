/*
 * Stateless class shared as the module argument by both institutional-login view-model factories.
 */
package app.di.factories

internal class InstitutionalLoginModule
