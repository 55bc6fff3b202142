/*
 * Launches a coroutine in the receiver scope that copies each value of the slow-playback user
 * setting into the strategy's isSlowAudioPlaybackEnabled flow.
 */
package app.audio.playback

import app.di.usersettings.UserSettingKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun CoroutineScope.SlowAudioPlaybackInitCoroutine(strategy: SlowAudioPlaybackStrategyImpl) {
    launch {
        strategy.userSettingsRepository.getSetting(
            UserSettingKey.SLOW_AUDIO_PLAYBACK,
            true
        ).collectLatest { strategy.isSlowAudioPlaybackEnabled.value = it }
    }
}
