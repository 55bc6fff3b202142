/*
 * Reports the media volume and remembers whether the low-volume notification was shown.
 */
package app.audio.playback

interface VolumeMonitor {
    fun setLowVolumeNotificationShown()
    fun isLowVolumeNotificationShown(): Boolean
    fun getVolume(): Float
}
