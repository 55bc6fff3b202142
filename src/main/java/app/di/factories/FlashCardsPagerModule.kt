/*
 * Empty class: no state, no methods, no provided objects.
 */
package app.di.factories

class FlashCardsPagerModule
