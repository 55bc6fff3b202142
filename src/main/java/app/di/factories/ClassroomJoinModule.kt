/*
 * Empty class given as the module parameter when providing ClassroomJoinViewModelImpl.
 */
package app.di.factories

internal class ClassroomJoinModule
