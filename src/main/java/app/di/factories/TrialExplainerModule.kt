/*
 * Empty module type held by TrialExplainerViewModelFactory.
 */
package app.di.factories

class TrialExplainerModule
