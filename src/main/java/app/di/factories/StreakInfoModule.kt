/*
 * Empty class with no members and no provider methods.
 */
package app.di.factories

class StreakInfoModule
