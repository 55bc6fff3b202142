package dashboard.lesson.content

/** The media a lesson's content comes with, which decides the instruction shown above it. */
enum class LessonContentType {
    VIDEO,
    AUDIO,
    TEXT,
}
