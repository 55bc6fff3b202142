/*
 * Suspends while collecting the view model's actions, turning each ClassroomJoinAction into back
 * navigation, hiding the code input's keyboard, or opening its URL from the host activity.
 */
package classroom.join

import androidx.navigation.fragment.findNavController
import launcher.ActivityLauncher
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment

internal suspend fun ClassroomJoinFragment.subscribeToActions() {
    viewModel.actions.collect { action ->
        when (action) {
            is ClassroomJoinAction.Close ->
                findNavController().navigateUp()

            ClassroomJoinAction.HideKeyboard ->
                viewModelFactory.hideKeyboard(binding.codeInput.input)

            is ClassroomJoinAction.NavigateToWebView ->
                ActivityLauncher.openUrl(requireActivity(), action.url, null)
        }
    }
}
