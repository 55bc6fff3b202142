/*
 * Empty marker type passed as the module argument to StreakWidgetIntroViewModelFactory and
 * WelreZaViewModelFactory.
 */
package app.di.factories

class StreakModule
