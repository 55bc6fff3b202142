package app.onboarding

/**
 * The steps of the onboarding, in the order the user goes through them: the progress bar of the onboarding
 * container shows the [ordinal] of the current step out of the last one.
 */
enum class OnboardingProgressStep {
    TARGET_LANGUAGE,
    COURSE_TYPE,
    COURSE_CHOOSER,
    SOURCE_LANGUAGE,
    LANGUAGE_LEVEL,
    STORY1,
    STORY2,
    STORY3,
    STORY4,
    ;

    /** The step before this one (the first step stays itself). */
    fun previous(): OnboardingProgressStep = entries[maxOf(ordinal - 1, 0)]
}
