/*
 * Lists the three actions the flash card action handler switches on.
 */
package flashcard

sealed class FlashCardAction{
    data object ShowTranslation: FlashCardAction()
    data object HideTranslation: FlashCardAction()
    data object StartFlashCardLikeTooltip: FlashCardAction()
}
