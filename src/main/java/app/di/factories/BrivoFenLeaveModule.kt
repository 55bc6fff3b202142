/*
 * Stateless class passed as the module argument of BrivoFenLeaveViewModelFactory's provider
 * method.
 */
package app.di.factories

internal class BrivoFenLeaveModule
