/*
 * Member-less class handed to StreakCalendarViewModelFactory as its module argument.
 */
package app.di.factories

internal class StreakCalendarModule
