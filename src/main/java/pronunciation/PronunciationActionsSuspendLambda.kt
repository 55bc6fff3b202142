/*
 * Collects the view model's action stream and turns each action into a side effect. It forwards
 * answer readiness or choice dialogs to sharedViewModel, opens this app's system details settings
 * page, or requests the record-audio permission. collect suspends until the flow ends or the
 * calling coroutine is cancelled, so the caller stays suspended here.
 */
package pronunciation

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.belriria.student.feature.choice_dialog.ChoiceType
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import kotlinx.coroutines.CoroutineScope

internal suspend fun PronunciationFragment.subscribeToActions(
  scope: CoroutineScope
) {
  // Actions are handled one at a time in this collector; SetAnswerReady reads the current exercise
  // id at handling time, not when the action was sent.
  viewModel.actions.collect { action ->
      when (action) {
        is PronunciationAction.SetAnswerReady -> sharedViewModel.onExerciseAnswerReady(viewModel.observeCurrentExerciseId().value)
        is PronunciationAction.ShowMissingSrServiceChoice ->
            sharedViewModel.showChoiceDialog(ChoiceType.MissingSpeechRecognizerService)
        is PronunciationAction.ShowMissingGoogleMicrophonePermissionChoice ->
            sharedViewModel.showChoiceDialog(ChoiceType.MissingGoogleMicrophonePermission(action.descriptionRes))
        is PronunciationAction.NavigateToSettings -> {
          val intent = Intent()
          intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
          intent.addCategory(Intent.CATEGORY_DEFAULT)
          // The package: URI selects this app's details page; NEW_TASK allows starting it from a
          // Context, and the other two flags keep that screen out of history and recents.
          intent.data = Uri.parse("package:${requireContext().packageName}")

          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
          intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

          requireContext().startActivity(intent)
        }
        is PronunciationAction.RequestMicrophonePermission -> {
          // requireActivity() throws IllegalStateException if the fragment was detached before
          // this action was handled.
          val permissionResult =
              permissionRequester.requestPermission(
                  requireActivity(), scope.coroutineContext, Manifest.permission.RECORD_AUDIO)
          // The permission outcome is handed back to the view model through showFeedback.
          viewModel.showFeedback(permissionResult)
        }
      }
    }
}
