package dashboard.lesson.content

/** Whether a lesson's content is a grammar explanation or a video/audio with its transcript. */
enum class LessonCategory {
    GRAMMAR,
    VIDEO_AUDIO,
}
