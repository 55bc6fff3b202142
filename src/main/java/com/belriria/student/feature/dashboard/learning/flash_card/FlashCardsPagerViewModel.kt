package com.belriria.student.feature.dashboard.learning.flash_card

import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.model.learning.expression.Expression
import kotlinx.coroutines.flow.StateFlow

// The flash cards pager: the expressions shown one per page, the current one and the page events.
interface FlashCardsPagerViewModel : ViewModelContract, ActionViewModel<AppModule> {
    val isInstructionVisible: StateFlow<Boolean>
    val expressions: StateFlow<List<Expression>>
    val currentExpressionId: StateFlow<Long?>
    val isLastPage: StateFlow<Boolean>

    fun updateExpression(expression: Expression)
    fun stopAudio()
    fun vibrate()
    fun onPageSelected(position: Int)
    fun onNextButtonClicked()
    /**
     * Replaces the pages and the instruction's visibility in a single call.
     */
    fun setExpressions(expressions: List<Expression>, isInstructionVisible: Boolean)
    /**
     * Returns the implementation's own state type, so this contract depends on
     * FlashCardsPagerViewModelImpl.
     */
    fun favouriteState(): FlashCardsPagerViewModelImpl.ExpressionsFavouriteState
}
