/*
 * Empty class; it declares nothing and provides nothing.
 */
package app.di.factories

class UpdateVersionModule
