/*
 * Empty marker type, held as the module by both CyroDex view-model factories.
 */
package app.di.factories

class CyroDexModule
