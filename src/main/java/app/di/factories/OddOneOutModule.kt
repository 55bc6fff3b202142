/*
 * Empty class: it provides nothing and keeps no state.
 */
package app.di.factories

class OddOneOutModule
