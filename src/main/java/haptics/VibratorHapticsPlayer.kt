package haptics

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import app.settings.AppSettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * An implementation of [Vibrator2] backed by the Android [Vibrator].
 *
 * Each request is launched in [coroutineScope].
 */
class VibratorHapticsPlayer(
    private val appSettingsRepository: AppSettingsRepository,
    private val coroutineScope: CoroutineScope,
    private val vibrator: Vibrator,
) : Vibrator2 {
    /**
     * Plays the given [feedback] on the device vibrator.
     *
     * Haptic playback is only performed if the user has enabled vibration in the app
     * settings, and if the device reports that it has a vibrator. If the current API
     * level does not support rich vibrations, falls back to a fixed 10 ms `vibrate` call.
     */
    override fun vibrate2(feedback: Feedback) {
        // Returns without waiting; the settings read and the playback both run in the launched
        // coroutine.
        coroutineScope.launch {
            // Reads only the current settings value, so a later change applies from the next call.
            val vibrationEnabled = appSettingsRepository.appSettingsFlow.first().hapticFeedbackEnabled
            if (vibrationEnabled && vibrator.hasVibrator()) {
                // VibrationEffect needs API 26; older devices get the plain timed vibrate instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Must cover every Feedback subtype, so a new subtype has to be handled here.
                    when (feedback) {
                        is OneShotFeedback -> {
                            // createOneShot rejects a duration of zero or less and an amplitude
                            // outside 1..255, except DEFAULT_AMPLITUDE.
                            vibrator.vibrate(
                                VibrationEffect.createOneShot(
                                    feedback.duration,
                                    feedback.amplitude,
                                ),
                            )
                        }
                        is WaveformFeedback -> {
                            // timings and amplitudes must be the same length, and a repeat of -1
                            // plays the pattern once.
                            vibrator.vibrate(
                                VibrationEffect.createWaveform(
                                    feedback.timings,
                                    feedback.amplitudes,
                                    feedback.repeat,
                                ),
                            )
                        }
                    }
                } else {
                    // Ignores the feedback kind, so every effect becomes the same 10 ms pulse.
                    vibrator.vibrate(10)
                }
            }
        }
    }
}
