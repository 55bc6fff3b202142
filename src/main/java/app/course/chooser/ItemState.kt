package app.course.chooser

/** The state of an item in the language, course and level choosers. */
enum class ItemState {
    DEFAULT,
    SELECTED,
    DISABLED,
}
