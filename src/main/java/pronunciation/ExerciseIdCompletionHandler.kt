/*
 * Sends SetAnswerReady through the actions channel only for a non-null exercise id; null ids do
 * nothing.
 */
package pronunciation

internal class ExerciseIdCompletionHandler(private val viewModel: PronunciationViewModelImpl) : suspend (Long?) -> Unit {

    override suspend fun invoke(exerciseId: Long?) {

        exerciseId?.let {
            viewModel.actionsChannel.send(PronunciationAction.SetAnswerReady)
        }
    }
}
