package app.di.factories

/** The module of the image loading bindings the fragment subcomponents take. */
class ImageLoaderModule
