/*
 * One-off commands the pronunciation view model sends its fragment; only the microphone-permission
 * choice carries data, an Int passed on as descriptionRes.
 */
package pronunciation

sealed class PronunciationAction {
  data object SetAnswerReady : PronunciationAction()

  data object ShowMissingSrServiceChoice : PronunciationAction()

  data class ShowMissingGoogleMicrophonePermissionChoice(val descriptionRes: Int) :
      PronunciationAction()

  data object RequestMicrophonePermission : PronunciationAction()

  data object NavigateToSettings : PronunciationAction()

}
