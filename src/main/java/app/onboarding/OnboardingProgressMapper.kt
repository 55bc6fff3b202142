/*
 * Maps onboarding UI steps to their progress positions. Each item step type goes to its matching
 * progress step, and the story stages go to STORY1 through STORY4. Both when expressions have no
 * else, so adding a step or stage fails to compile until it is mapped here.
 */
package app.onboarding

import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemStep
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaStage

fun OnboardingItemStep.toOnboardingStep(): OnboardingProgressStep =
    when (this) {
        is OnboardingItemStep.TargetLanguageStep -> OnboardingProgressStep.TARGET_LANGUAGE
        is OnboardingItemStep.CourseTypeStep -> OnboardingProgressStep.COURSE_TYPE
        is OnboardingItemStep.CourseChooserStep -> OnboardingProgressStep.COURSE_CHOOSER
        is OnboardingItemStep.SourceLanguageStep -> OnboardingProgressStep.SOURCE_LANGUAGE
        is OnboardingItemStep.LanguageLevelStep -> OnboardingProgressStep.LANGUAGE_LEVEL
    }

fun ElmeNiaStage.toStoryOnboardingStep(): OnboardingProgressStep =
    when (this) {
        ElmeNiaStage.FIRST -> OnboardingProgressStep.STORY1
        ElmeNiaStage.SECOND -> OnboardingProgressStep.STORY2
        ElmeNiaStage.THIRD -> OnboardingProgressStep.STORY3
        // The onboarding lesson and placement test stages both report STORY4, so they share one
        // progress position.
        ElmeNiaStage.ONBOARDING_LESSON,
        ElmeNiaStage.PLACEMENT_TEST,
        -> OnboardingProgressStep.STORY4
    }
