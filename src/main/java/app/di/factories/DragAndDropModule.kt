/*
 * Empty module type that DragAndDropViewModelFactory keeps as a constructor value.
 */
package app.di.factories

class DragAndDropModule
