package classroom.join

// Retries joining the classroom after a failed attempt.
internal class RetryJoinFunction(
    private val viewModel: ClassroomJoinViewModelImpl,
) : suspend (Throwable) -> Unit {

    /**
     * The cause is ignored; the whole join flow runs again.
     */
    override suspend fun invoke(cause: Throwable) {
        viewModel.onJoinButtonClicked()
    }
}
