package app.conversation.speed

/** Starts the sample playback of [conversationSpeedItem] again after an error. */
internal class PlaySoundErrorHandler(
    val viewModel: ConversationSpeedViewModelImpl,
    val conversationSpeedItem: SpeedOption
) : suspend (Throwable) -> Unit {

    /**
     * Goes through the full click path again, re-reading the current chatbot and the play-button
     * check.
     */
    override suspend fun invoke(error: Throwable) {
        viewModel.onPlaySoundButtonClicked(conversationSpeedItem)
    }
}
