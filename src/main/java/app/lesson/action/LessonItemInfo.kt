package app.lesson.action

/** What the lesson item container needs to know of the lesson item on screen. */
data class LessonItemInfo(val metadata: Metadata) {

    /** [showContentScreen]: the item is a content screen (lesson content, flash cards), not an exercise. */
    data class Metadata(val showContentScreen: Boolean)
}
