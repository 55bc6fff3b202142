/*
 * Small view helpers for level and card screens: resource-backed backgrounds, a ticker value
 * setter, shimmer toggling, and visibility rules for star badges and headers driven by LevelItem
 * data.
 */
package app.streak.ui2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.chatbot.emptystate.LevelItem
import app.lesson.progress2.CompletionStatus
import com.facebook.shimmer.ShimmerFrameLayout
import com.robinhood.ticker.TickerView
import com.belriria.student.R
import lesson2.LessonType2

fun View.setDrawableBackground(drawableRes: Int) {
    this.background = ContextCompat.getDrawable(context, drawableRes)
}

fun TickerView.setTickerValue(value: Int?) {
    // A ticker with no text yet shows its first value instantly. Later values roll over 500 ms,
    // which is restored after every call.
    val needInstantScroll = this.text == null
    if (needInstantScroll) {
        this.setAnimationDuration(0)
    }
    this.text = value?.toString()
    this.setAnimationDuration(500)
}

fun View.setSolutionStatusBackground(solutionStatus: CompletionStatus) {
    this.setBackgroundColor(
        ContextCompat.getColor(
            context,
            when (solutionStatus) {
                CompletionStatus.NOT_COMPLETED -> R.color.dotgproofpal_levelroad_button_color_notSolved
                CompletionStatus.COMPLETED -> R.color.dotgproofpal_ds_light_primary_color
                CompletionStatus.PERFECTLY_COMPLETED -> R.color.dotgproofpal_ds_light_purple_color
            },
        ),
    )
}

fun ShimmerFrameLayout.setShimmerActive(state: Boolean) {
    if (state) {
        this.startShimmer()
    } else {
        this.stopShimmer()
    }
}

fun View.updateProgressBadge(configuration: LevelItem.LessonItemInfo, stars: Int) {
    // Loading hides the badge. A locked BONUS lesson with stars == 1 shows it even without a
    // starsCount. Otherwise it shows only when starsCount is known.
    this.isVisible = if (configuration.isLoading) {
        false
    } else if (configuration.lessonType == LessonType2.BONUS && configuration.isLocked && stars == 1)
        true
    else {
        configuration.starsCount != null
    }
    // The first drawable marks an unfinished badge, where fewer stars are earned than the given
    // stars, e.g. 2 of 3; locked bonus lessons never get it. A null starsCount counts as 0.
    this.background = ContextCompat.getDrawable(
        this.context,
        if ((configuration.starsCount ?: 0) < stars && !(configuration.lessonType == LessonType2.BONUS && configuration.isLocked))
            R.drawable.dotgproofpal_bg_level_starsprogress
        else R.drawable.dotgproofpal_bg_level_starsprogress_2
    )
}

fun View.setVisibleIfReady(item: LevelItem.HeaderItem) {
    // The header stays hidden until both star counts are non-null.
    this.isVisible = item.currentStars != null && item.maxStars != null
}
