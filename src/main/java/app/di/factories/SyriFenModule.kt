/*
 * Empty marker type passed as the module argument to SyriFenViewModelFactory.
 */
package app.di.factories

class SyriFenModule
