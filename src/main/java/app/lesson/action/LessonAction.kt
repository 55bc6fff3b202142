/*
 * Lists the one-off commands the lesson view model can emit to its screen: keyboard and
 * notification toggles, dialogs, and navigation targets that carry the data each destination
 * needs.
 */
package app.lesson.action

import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.lesson.ExerciseLesson
import com.belriria.student.model.learning.lesson.Lesson

sealed class LessonAction {

    data object HideKeyboard : LessonAction()

    data object ShowLessonTranscript : LessonAction()

    data object NavigateToShop : LessonAction()

    /**
     * The muted flag travels with the show request, while hiding needs no data.
     */
    data class ShowLowVolumeNotification(val isMuted: Boolean) : LessonAction()

    data object HideLowVolumeNotification : LessonAction()

    data class NavigateToFlashCardBottomSheet(
        val expression: Expression,
    ) : LessonAction()

    data class NavigateToValteVel(
        val lesson: Lesson,
    ) : LessonAction()

    /**
     * This takes an ExerciseLesson, a narrower type than the Lesson that NavigateToValteVel
     * carries.
     */
    data class NavigateToLessonItemsContainer(
        val lesson: ExerciseLesson,
    ) : LessonAction()

    data class ShowChoiceDialog(val choiceType: ChoiceType) : LessonAction()

    data object NavigateToDrariRia : LessonAction()

    /**
     * The streak is nullable, so a summary can be shown without an earned streak.
     */
    data class NavigateToLessonResultSummary(
        val args: LessonResultSummaryArgs,
        val streak: EarnedStreak?,
    ) : LessonAction()

    data class NavigateToChatbot(val chatbot: Chatbot) : LessonAction()

    data object Close : LessonAction()
}
