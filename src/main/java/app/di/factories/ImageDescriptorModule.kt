/*
 * Declares an empty class with no members, used as the module field type of the image descriptor
 * provider.
 */
package app.di.factories

class ImageDescriptorModule {

}
