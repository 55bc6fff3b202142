/*
 * Empty class held as the module by three factories in this package.
 */
package app.di.factories

class YouTubeChooserModule
