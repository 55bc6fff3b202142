/*
 * Empty marker type passed as the module argument to ConsentModeSettingsViewModelFactory.
 */
package app.di.factories

class ConsentModeModule
