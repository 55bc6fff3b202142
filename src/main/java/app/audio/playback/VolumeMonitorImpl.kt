/*
 * Reads the music-stream volume from AudioManager as a fraction of its maximum, and keeps the
 * notification flag only in this instance's memory.
 */
package app.audio.playback

import android.media.AudioManager

class VolumeMonitorImpl(private val audioManager: AudioManager) : VolumeMonitor {

    /**
     * Only set, never reset here, so the notification counts as shown for the rest of this
     * instance's life.
     */
    private var isLowVolumeNotificationShown = false

    override fun setLowVolumeNotificationShown() {
        this.isLowVolumeNotificationShown = true
    }

    override fun isLowVolumeNotificationShown(): Boolean {
        return isLowVolumeNotificationShown
    }

    override fun getVolume(): Float {
        var currentVolume: Float = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        val maxVolume: Float = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()

        // Example: stream volume 5 out of a maximum of 15 gives about 0.33.
        currentVolume /= maxVolume

        // A 0/0 division gives NaN, which is reported as 0 instead.
        return if (currentVolume.isNaN()) 0f else currentVolume

    }

}
