/*
 * Models the five bot speed choices as list items. Each one pairs a fixed id, a title string, a
 * play-button flag and a settings value, and marks itself selected when that value equals the
 * current speed mode passed in.
 */
package app.conversation.speed

import app.model.LongIdentified
import app.settings2.AppSettings
import com.belriria.student.R

sealed class SpeedOption(
    override val id: Long,
    val titleStringRes: Int,
    val hasPlayButton: Boolean,
    val speedMode: AppSettings.AppSettingsUpdate,
    currentSpeedMode: AppSettings.AppSettingsUpdate,
) : LongIdentified {
    /**
     * Computed once at construction, so a new current mode needs new instances. For example,
     * Slow(SLOW) is selected and Slow(FAST) is not, and because the two differ in currentSpeedMode
     * they are also unequal.
     */
    val isSelected = speedMode == currentSpeedMode

    /**
     * Default is the only option without a play button.
     */
    data class Default(private val currentSpeedMode: AppSettings.AppSettingsUpdate) :
        SpeedOption(0, R.string.app_settings_bot_speed_default, false, AppSettings.AppSettingsUpdate.DEFAULT, currentSpeedMode)

    data class Slow(private val currentSpeedMode: AppSettings.AppSettingsUpdate) :
        SpeedOption(1, R.string.app_settings_bot_speed_slow, true, AppSettings.AppSettingsUpdate.SLOW, currentSpeedMode)

    data class Normal(private val currentSpeedMode: AppSettings.AppSettingsUpdate) :
        SpeedOption(2, R.string.app_settings_bot_speed_normal, true, AppSettings.AppSettingsUpdate.NORMAL, currentSpeedMode)

    data class Fast(private val currentSpeedMode: AppSettings.AppSettingsUpdate) :
        SpeedOption(3, R.string.app_settings_bot_speed_fast, true, AppSettings.AppSettingsUpdate.FAST, currentSpeedMode)

    data class VeryFast(private val currentSpeedMode: AppSettings.AppSettingsUpdate) :
        SpeedOption(4, R.string.app_settings_bot_speed_very_fast, true,AppSettings.AppSettingsUpdate.VERY_FAST, currentSpeedMode)
}
