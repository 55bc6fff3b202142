package app.audio.playback

import app.viewmodel.ViewModelCoroutineScope
import com.belriria.student.model.learning.exercise.Audio

interface SlowAudioPlaybackStrategy {
    fun init(scope: ViewModelCoroutineScope, viewModel: AudioPlayerViewModel)
    fun onAudioChanged(audio: Audio)
}
