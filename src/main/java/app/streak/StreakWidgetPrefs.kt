/*
 * Stores widget and countdown-push refresh days, plus the last widget state, in a private
 * SharedPreferences file named "streak". Each write goes through its own edit block. Each read
 * checks contains first, so a key that was never written, or was removed, reads as null rather
 * than as a default zero. clearAll deletes every key in the file, including the widget state.
 */
package app.streak

import android.content.Context
import androidx.core.content.edit
import widget.WidgetState

class StreakWidgetPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("streak", Context.MODE_PRIVATE)

    fun clearAll() {
        prefs.edit {
            clear()
        }
    }

    fun removeWidgetLastRefreshDay() {
        prefs.edit {
            remove(KEY_WIDGET_LAST_REFRESH_DAY)
        }
    }

    /**
     * Null only when the key is absent; a stored 0 comes back as 0.
     */
    val widgetLastRefreshDay: Long?
        get() = if (prefs.contains(KEY_WIDGET_LAST_REFRESH_DAY)) {
            prefs.getLong(KEY_WIDGET_LAST_REFRESH_DAY, 0)
        } else {
            null
        }

    fun setWidgetLastRefreshDay(value: Long) {
        prefs.edit {
            putLong(KEY_WIDGET_LAST_REFRESH_DAY, value)
        }
    }


    val countDownPushLastRefreshDay: Long?
        get() = if (prefs.contains(KEY_COUNT_DOWN_PUSH_LAST_REFRESH_DAY)) {
            prefs.getLong(KEY_COUNT_DOWN_PUSH_LAST_REFRESH_DAY, 0)
        } else {
            null
        }

    fun setCountDownPushLastRefreshDay(value: Long) {
        prefs.edit {
            putLong(KEY_COUNT_DOWN_PUSH_LAST_REFRESH_DAY, value)
        }
    }

    /**
     * Returns null when no type id is stored. The streak count is nullable on its own, because
     * setWidgetState removes that key for a null count.
     */
    fun getWidgetState(): WidgetState? {
        if (!prefs.contains(KEY_WIDGET_TYPE_ID)) {
            return null
        }
        val widgetTypeId = prefs.getInt(KEY_WIDGET_TYPE_ID, 0)
        val streakCount = if (prefs.contains(KEY_WIDGET_STREAK_COUNT)) {
            prefs.getInt(KEY_WIDGET_STREAK_COUNT, 0)
        } else {
            null
        }
        return WidgetState(
            typeId = widgetTypeId,
            streakCount = streakCount,
        )
    }

    fun setWidgetState(value: WidgetState) {
        prefs.edit {
            putInt(KEY_WIDGET_TYPE_ID, value.typeId)
            // Removing the key stops an older count from coming back in the next getWidgetState.
            if (value.streakCount != null) {
                putInt(KEY_WIDGET_STREAK_COUNT, value.streakCount)
            } else {
                remove(KEY_WIDGET_STREAK_COUNT)
            }
        }
    }

    private companion object {
        const val KEY_WIDGET_LAST_REFRESH_DAY = "widget_last_refresh_day"
        const val KEY_COUNT_DOWN_PUSH_LAST_REFRESH_DAY = "count_down_push_last_refresh_day"
        const val KEY_WIDGET_TYPE_ID = "widget_type_id"
        const val KEY_WIDGET_STREAK_COUNT = "widget_streak_count"
    }
}
