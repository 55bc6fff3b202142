package app.audio.playback

import com.belriria.student.model.learning.exercise.Audio
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's audio player, shared by the audio view models of the lesson and exercise screens.
 *
 * One audio is loaded at a time; [state] tells which one, whether it is playing, its duration and the
 * current position (both in milliseconds).
 */
interface AudioPlayer {

    /** The loaded audio and its playback state. */
    val state: StateFlow<AudioPlayerState>

    /**
     * Plays [audio] from its start, replacing what was loaded.
     *
     * @param playWhenReady start as soon as the audio is ready, rather than only load it.
     */
    fun play(audio: Audio, playWhenReady: Boolean)

    /**
     * Loads [audio], keeping the current position when it is already the loaded one (resumes after a pause
     * or a seek).
     *
     * @param playWhenReady start as soon as the audio is ready, rather than only load it.
     */
    fun loadAudio(audio: Audio, playWhenReady: Boolean)

    /** Pauses the playback, keeping the position. */
    fun pause()

    /** Stops the playback and goes back to the start of the loaded audio. */
    fun stop()

    /** Moves the playback of the loaded audio to [positionMillis]. */
    fun seekTo(positionMillis: Int)

    /** Stops and unloads the audio: [state] becomes the empty [AudioPlayerState]. */
    fun clear()
}
