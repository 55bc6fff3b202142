/*
 * User inputs from the pronunciation screen: record touches with their TouchEvent, and play
 * clicks.
 */
package pronunciation

sealed class PronunciationUiEvent {
  data class RecordButtonClicked(val touchEvent: TouchEvent) : PronunciationUiEvent()

  data object PlayButtonClicked : PronunciationUiEvent()
}
