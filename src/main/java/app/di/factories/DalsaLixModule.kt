/*
 * No members: an empty class whose only content is its name.
 */
package app.di.factories

class DalsaLixModule
