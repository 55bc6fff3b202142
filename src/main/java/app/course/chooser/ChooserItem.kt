package app.course.chooser

/** An item of the language, course and level chooser lists: a header, a choosable item or a call to action. */
interface ChooserItem
