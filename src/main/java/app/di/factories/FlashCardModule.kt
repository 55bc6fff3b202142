/*
 * No members at all; the class is an empty type.
 */
package app.di.factories

class FlashCardModule
