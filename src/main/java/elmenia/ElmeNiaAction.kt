/*
 * Events the view model emits: move to another intro stage, or leave the intro with a lesson type.
 */
package elmenia

import com.belriria.student.feature.onboarding.story_intro.ElmeNiaStage
import com.belriria.student.model.core.LessonType

sealed class ElmeNiaAction {
    data class NavigateToNextStage(val nextStage: ElmeNiaStage) : ElmeNiaAction()
    data class NavigateToStudyPlan(val lessonType: LessonType) : ElmeNiaAction()
}
