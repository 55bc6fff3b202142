/*
 * Stateless class used as the module argument of both welcome-screen factories.
 */
package app.di.factories

internal class WelcomeFragmentModule
