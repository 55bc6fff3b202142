/*
 * Empty class with no members, passed to LessonItemContainerViewModelFactory as its module.
 */
package app.di.factories

class LessonItemContainerModule {
}
