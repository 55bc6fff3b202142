package classroom.join

import androidx.navigation.fragment.findNavController
import browser.openUrl
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment

internal suspend fun ClassroomJoinFragment.subscribeToActions() {
    viewModel.observeActions().collect { action ->
        when (action) {
            is ClassroomJoinAction.Close ->
                findNavController().navigateUp()

            ClassroomJoinAction.HideKeyboard ->
                keyboardManager.hide(binding.codeInput.input)

            is ClassroomJoinAction.NavigateToWebView ->
                requireActivity().openUrl(action.url, null)
        }
    }
}
