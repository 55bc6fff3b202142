package audioplayer

import app.audio.playback.AudioPlayerViewModel
import app.ui.binding.AudioPlayerViewBinding

/** Binds an exercise's audio player view (play button, seek bar) to [viewModel]. */
fun bindAudioPlayer(binding: AudioPlayerViewBinding, viewModel: AudioPlayerViewModel) {
    binding.viewModel = viewModel
}
