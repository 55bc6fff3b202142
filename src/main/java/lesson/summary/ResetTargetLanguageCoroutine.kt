package lesson.summary

import com.belriria.student.model.user.User

class ResetTargetLanguageCoroutine(private val user: User, private val viewModel: LessonResultSummaryViewModelImpl) {
    // The received error is ignored; the user's language content is refreshed either way.
    suspend operator fun invoke(throwable: Throwable) {
        // This refreshes content for the user passed in at construction.
        viewModel.refreshLanguageContent(user)
    }
}
