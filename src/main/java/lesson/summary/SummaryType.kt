package lesson.summary

/** The layout of the lesson result summary, chosen by the lesson's type; it decides which parts are animated in. */
enum class SummaryType {
    CORRECT_ANSWERS_WITH_STARS,
    CORRECT_ANSWERS_WITHOUT_STARS,
    SUBTITLE_WITH_GOALS_AND_STARS,
    SUBTITLE_WITHOUT_GOALS_WITH_STARS,
    PLACEMENT_TEST,
    PA_EXAM,
}
