package expressionlist

import app.settings.IntroLessonTypeSwitchFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

internal suspend fun ExpressionListViewModelImpl.fetchExpressions() {
    val introLessonType = IntroLessonTypeSwitchFlow(screenType, 1).first()
    val currentPage = page.first()
    val currentExpressions = expressions.first()

    // Loads the current page; on error the retry handler starts the whole load again.
    processErrors(
        expressionRepository.fetch(introLessonType, currentPage)
            .onStart {
                checkEmptyExpressions(currentExpressions)
            }
    ) {
        setOnEach(ExpressionsErrorCoroutine(this@fetchExpressions))
    }.collectLatest { onCollectPage(it, currentPage) }
}
