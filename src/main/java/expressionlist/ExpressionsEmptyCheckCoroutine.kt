package expressionlist

import com.belriria.student.model.learning.expression.Expression

// Runs before the first page arrives; only acts when no expressions are loaded yet.
internal suspend fun ExpressionListViewModelImpl.checkEmptyExpressions(
    currentExpressions: List<Expression>
) {
    // A non-empty list means a later page is loading, so animations and the reload flag stay
    // unchanged.
    if (currentExpressions.isEmpty()) {
        actions.send(NavigationAction.DisableItemAnimations)
        isReloading.value = true
    }
}
