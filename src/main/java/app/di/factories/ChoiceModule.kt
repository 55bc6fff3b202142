/*
 * Holds no members or provider methods; only its type exists.
 */
package app.di.factories

class ChoiceModule
