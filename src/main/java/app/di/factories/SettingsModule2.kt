/*
 * Memberless class that the settings view model factories take as their module.
 */
package app.di.factories

class SettingsModule2
