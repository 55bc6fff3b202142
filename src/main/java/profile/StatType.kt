/*
 * Binds each profile stat to its text color, icon and title string resources, all given as Android
 * resource ids.
 */
package profile

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belriria.student.R

enum class StatType(@ColorRes val textColor: Int, @DrawableRes val icon: Int, @StringRes val firstTitle: Int, @StringRes val secondTitle: Int?) {
    STARS(
        R.color.orange,
        R.drawable.ic_star,
        R.string.star_explanation,
        R.string.lifetime
    ),
    STREAK(
        R.color.streak,
        R.drawable.ic_fire,
        R.string.streak,
        R.string.longest_streak
    ),
    /**
     * Has no second title, so secondTitle is null here and callers must handle that.
     */
    TIME_SPENT_IN_APP(
        R.color.blue_3,
        R.drawable.ic_time_stopwatch,
        R.string.time_spent_in_profile,
        null
    )
}
