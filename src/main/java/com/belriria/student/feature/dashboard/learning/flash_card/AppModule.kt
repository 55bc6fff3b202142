/*
 * Defines the three one-off events that the flash card pager view model sends to its fragment:
 * move to a page, report the expression now shown, and report that the deck is finished.
 */
package com.belriria.student.feature.dashboard.learning.flash_card

sealed class AppModule {
    data class ExpressionLoadingEvent(val nextFlashCardPosition: Int): AppModule() {
        override fun toString(): String = "NavigateToNextFlashcard(nextFlashCardPosition=$nextFlashCardPosition)"
    }
    data class ExpressionPageEvent(val currentExpressionId: Long): AppModule() {
        override fun toString(): String = "NotifyParentAboutCurrentExpression(currentExpressionId=$currentExpressionId)"
    }
    data object ReturnFinishedResult: AppModule()
}
