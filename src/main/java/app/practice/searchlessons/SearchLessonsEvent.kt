/*
 * Lists the one-shot navigation requests the search lessons screen can emit. Two data classes
 * carry the lesson arguments or sales mode their destination needs.
 */
package app.practice.searchlessons

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.billing.sales.SalesMode

sealed class SearchLessonsEvent {
    data object NavigateBack : SearchLessonsEvent()
    data object NavigateToShop : SearchLessonsEvent()
    data class NavigateToLesson(val lessonArguments: LessonArguments) : SearchLessonsEvent()
    data class NavigateToSales(val salesMode: SalesMode.FetchByPosition) : SearchLessonsEvent()
}
