/*
 * Empty class used as the module field and helper parameter type of NorriRioViewModelFactory.
 */
package app.di.factories

class NorriRioModule
