/*
 * Defines the closed set of commands that the practice lessons view model sends to its fragment.
 * Two of them switch list item animations on or off. The other four carry the data needed to open
 * the level chooser, a lesson, the sales shop or lesson search.
 */
package dashboard.practice.lessons

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.user.LevelNameDetails

sealed class PracticeLessonsAction {
    data object DisableItemAnimations : PracticeLessonsAction()
    data object EnableItemAnimations : PracticeLessonsAction()
    /**
     * The level details become the starting selection in the level chooser's SelectLevel mode.
     */
    data class NavigateToRendaTo(val actualLevelNameDetails: LevelNameDetails) : PracticeLessonsAction()
    data class NavigateToLesson(val lessonArguments: LessonArguments) : PracticeLessonsAction()
    data class NavigateToSales(val salesMode: SalesMode.FetchByPosition) : PracticeLessonsAction()
    data class NavigateToLessonSearch(val screenType: PracticeLessonsType) : PracticeLessonsAction()
}
