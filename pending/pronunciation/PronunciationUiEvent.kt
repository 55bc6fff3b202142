package pronunciation

sealed class PronunciationUiEvent {
  data class RecordButtonClicked(val touchEvent: TouchGesture) : PronunciationUiEvent()

  data object PlayButtonClicked : PronunciationUiEvent()
}
