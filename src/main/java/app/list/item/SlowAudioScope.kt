package app.list.item

/** Where the slow audio switch is shown: the lesson menu or the settings (each has its own description). */
enum class SlowAudioScope {
    /**
     * Reordering changes the ordinals, and so any ordinal-based lookup.
     */
    LESSON_MENU,
    SETTINGS
}
