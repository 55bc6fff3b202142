package app.ui.binding

/**
 * The binding of layout flash_card under the name the pronunciation exercise (PronunciationExerciseBinding) gives
 * it: the flash card's expression, ExpressionDetailViewBinding (implemented by ExpressionDetailBinding).
 */
typealias FlashCardBinding = ExpressionDetailViewBinding
