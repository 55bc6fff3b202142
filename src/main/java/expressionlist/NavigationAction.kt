/*
 * A closed set of commands the view model emits for the expression list screen. They either toggle
 * RecyclerView item animations or open the shop, sales, a flash card sheet or a lesson. Because
 * the class is sealed, a when over it can cover every case.
 */
package expressionlist

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.learning.expression.Expression

sealed class NavigationAction {

    data object EnableItemAnimations : NavigationAction()
    data object DisableItemAnimations : NavigationAction()
    data object NavigateToShop : NavigationAction()
    data class NavigateToSales(val salesMode: SalesMode.FetchByPosition) : NavigationAction()
    data class NavigateToFlashCardBottomSheet(val expression: Expression) : NavigationAction()
    data class NavigateToLesson(val lessonArguments: LessonArguments) :
        NavigationAction()
}
