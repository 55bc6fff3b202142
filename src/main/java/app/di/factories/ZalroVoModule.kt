/*
 * Empty marker type passed as the module argument to ZalroVoViewModelFactory.
 */
package app.di.factories

class ZalroVoModule
