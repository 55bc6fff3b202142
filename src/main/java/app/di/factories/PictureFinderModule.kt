/*
 * Empty marker type passed as the module argument to PictureFinderFragmentViewModelFactory and
 * PictureFinderViewModelFactory.
 */
package app.di.factories

class PictureFinderModule
