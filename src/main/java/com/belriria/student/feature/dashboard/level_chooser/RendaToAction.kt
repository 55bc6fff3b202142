/*
 * Sealed set of one-shot commands the level chooser's view model emits and the fragment turns into
 * fragment results, navigation up, a placement-test launch or a list scroll.
 */
package com.belriria.student.feature.dashboard.level_chooser

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.user.LevelNameDetails

sealed class RendaToAction {
    data class StartPlacementTest(val arguments: LessonArguments) : RendaToAction()

    data class SendResultAndDismiss(val selectedLevel: Int) : RendaToAction()

    data class SendResult(val selectedLevel: Int) : RendaToAction()

    data class SendSelectedLevelNameDetailsAndDismiss(
        val levelNameDetails: LevelNameDetails
    ) : RendaToAction()

    data class ScrollToPosition(val position: Int) : RendaToAction()
}
