package app.dto

/** The kind of a lesson content component (LessonContentComponentDto "content_type"): HTML text or a table. */
enum class ContentType {
    TEXT,
    TABLE,
}
