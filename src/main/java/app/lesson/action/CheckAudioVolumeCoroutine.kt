/*
 * Shows a low-volume notification for three seconds and then hides it. This happens only when the
 * monitored volume is at most 0.25, the monitor is not muted and the first silent-mode value read
 * is false.
 */
package app.lesson.action

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CheckAudioVolumeCoroutine(private val viewModel: LessonSharedViewModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val volume = viewModel.volumeMonitor.volume
        if (volume <= 0.25f && !viewModel.volumeMonitor.isMuted) {
            if (!viewModel.settings.silentModeFlow().first()) {
                viewModel.volumeMonitor.reset()
                // The flag is true only when the volume is exactly zero.
                viewModel.events.send(LessonAction.ShowLowVolumeNotification(0.0f == volume))
                delay(3000L)
                viewModel.events.send(LessonAction.HideLowVolumeNotification)
            }
        }
    }
}
