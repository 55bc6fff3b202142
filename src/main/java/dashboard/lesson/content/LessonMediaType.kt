package dashboard.lesson.content

/** Which media player the lesson content screen shows. */
enum class LessonMediaType {
    NONE,
    AUDIO,
    VIDEO,
}
