/*
 * Fills the text, ticker and title views of a learning-statistics card from a StatType, a part
 * number (1 or 2) and optional LearningResults. For stars and streaks the two parts show two
 * different figures. For time spent only part 1 shows a value, and firstToTwoHoursOneMinuteLogic
 * chooses hours or minutes as the unit. Each function sets visibility first, then colour and text.
 */
package app.streak.ui2

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.learning.progress.LearningResults
import com.robinhood.ticker.TickerView
import com.belriria.student.R
import profile.StatType

fun TextView.updateCardText(
    cardType: StatType,
    results: LearningResults?,
    firstToTwoHoursOneMinuteLogic: Boolean,
    part: Int,
) {
    // The label is hidden for STARS or null results, and for STREAK it follows the flag. Otherwise
    // it is shown when the chosen unit is positive, or when hours and minutes are both zero with
    // the flag off. For example, 0 h 0 min in minute mode still shows the minute label.
    isVisible = if (cardType == StatType.STARS || results == null) {
        false
    } else if (cardType == StatType.STREAK) {
        firstToTwoHoursOneMinuteLogic
    } else if ((results.hoursSpentInApp > 0 && firstToTwoHoursOneMinuteLogic)
        || (results.minutesSpentInApp > 0 && !firstToTwoHoursOneMinuteLogic)
        || (results.minutesSpentInApp == 0  && results.hoursSpentInApp == 0 && !firstToTwoHoursOneMinuteLogic)
    ) true
    else false

    // STREAK gets its day label even when hidden or when results are null; the value is then 0, so
    // the singular string is used. Only values above 1 are plural: 1 day, 0 day, 2 days.
    text = if (cardType == StatType.STREAK) {
        val cardValue = if (part == 1) results?.currentStreak ?: 0 else results?.longestStreak ?: 0
        context.getString(if (cardValue > 1) R.string.dotgproofpal_tallinna_days else R.string.dotgproofpal_tallinna_day)
    } else if (results == null || !isVisible) {
        null
    } else if (firstToTwoHoursOneMinuteLogic) {
        context.getString(if (results.hoursSpentInApp > 1) R.string.dotgproofpal_ytd_hours else R.string.dotgproofpal_ytd_hour)
    } else {
        context.getString(if (results.minutesSpentInApp > 1) R.string.dotgproofpal_ytd_minutes else R.string.dotgproofpal_ytd_minute)
    }
    setTextColor(ContextCompat.getColor(context, cardType.textColor))
}

fun TickerView.updateCardTicker(cardType: StatType, part: Int, results: LearningResults?) {
    // For time spent, the ticker in part 2 is always hidden. Part 1 is hidden when hours are zero
    // or results are null.
    isVisible = if ((cardType == StatType.TIME_SPENT_IN_APP && part == 2)
        || (cardType == StatType.TIME_SPENT_IN_APP && part == 1 && (results?.hoursSpentInApp ?: 0) <= 0)) {
        false
    } else {
        true
    }
    // With null results only visibility changes; text and colour keep whatever they showed before.
    if (results != null) {
        setTextColor(ContextCompat.getColor(context, cardType.textColor))
        val value = when (cardType) {
            StatType.STARS -> if (part == 1) results.collectedStars else results.perfectlySolvedLessons
            // Time spent always shows hours, whichever part is asked for.
            StatType.TIME_SPENT_IN_APP -> results.hoursSpentInApp
            StatType.STREAK -> if (part == 1) results.currentStreak else results.longestStreak
        }

        setTickerValue(value)
    }
}

fun TextView.updateCardTitle(cardType: StatType, part: Int) {
    isVisible = if (cardType == StatType.TIME_SPENT_IN_APP && part == 2) {
        false
    } else {
        true
    }

    setTextColor(ContextCompat.getColor(context, cardType.textColor))

    // Part numbers other than 1 and 2 throw. A null title resource clears the text.
    val title = when (part) {
        1 -> cardType.firstTitle
        2 -> cardType.secondTitle
        else -> throw IllegalStateException("There is no such part of learning result card")
    }

    text = title?.let { context.getString(it) }
}
