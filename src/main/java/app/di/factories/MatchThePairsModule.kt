/*
 * An empty type: nothing is declared inside this class.
 */
package app.di.factories

class MatchThePairsModule
