/*
 * Loads one page of expressions for the current screen type and page, and hands each emitted
 * result to onCollectPage.
 */
package expressionlist

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

internal suspend fun ExpressionListViewModelImpl.fetchExpressions() {
    // Suspends until a screen type is set; page and list are read once here, so later changes
    // don't affect this load.
    val introLessonType = screenType.filterNotNull().first()
    val currentPage = page.first()
    val currentExpressions = expressions.first()

    // Loads the current page; on error the retry handler starts the whole load again.
    expressionRepository.getExpressionsByType(introLessonType, currentPage)
            .onStart {
                // Uses the list as read before the request, so the empty check reflects the state
                // when loading began.
                checkEmptyExpressions(currentExpressions)
            }
        .catchErrors {
        setRetry("fetchExpressions", ExpressionsErrorCoroutine(this@fetchExpressions))
    }.collectLatest { onCollectPage(it, currentPage) }
}
