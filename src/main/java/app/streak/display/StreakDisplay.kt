/*
 * Turns a week of streak days into display items and then into groups of items for rendering.
 * buildDayItems picks an icon and animation for each day from its status and the animation state.
 * Only the last earned active day, and a saved day right before it, can animate. It also wraps the
 * days in previous-week and next-week connection items when either connection is set.
 * groupStreakItems then splits an item list into runs of active, dead and ungrouped statuses, and
 * gives active runs a Lottie state whose raw resource rangeToResId picks from a streak count
 * range.
 */
package app.streak.display

import com.belriria.student.R
import app.streak.ui.AnimationMode
import app.streak.ui.AnimationState
import app.streak.ui.ConnectionPosition
import app.streak.ui.DayAnimation
import app.streak.ui.GroupType
import app.streak.ui.LottieUiState
import app.streak.ui.ShownIn
import app.streak.ui.StreakGroup
import app.streak.ui.StreakStatus
import app.streak.ui.WeekConnection

import com.belriria.student.feature.dashboard.learning.lesson.streak.model.DayIconUiState
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakConnectionItem
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakDayItem
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakDayUiModel
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.StreakItem

/**
 * A from >= to range gives null, and any pair not listed throws. So only these steps of one or two
 * days, from 0 up to 9, are accepted: (3, 5) picks the 3_5 animation, while (0, 2) or (3, 6)
 * throws.
 */
fun rangeToResId(from: Int, to: Int): Int? = when {
    from >= to -> null
    from == 0 && to == 1 -> R.raw.streak_animation_0_1
    from == 1 && to == 2 -> R.raw.streak_animation_1_2
    from == 1 && to == 3 -> R.raw.streak_animation_1_3
    from == 2 && to == 3 -> R.raw.streak_animation_2_3
    from == 2 && to == 4 -> R.raw.streak_animation_2_4
    from == 3 && to == 4 -> R.raw.streak_animation_3_4
    from == 3 && to == 5 -> R.raw.streak_animation_3_5
    from == 4 && to == 5 -> R.raw.streak_animation_4_5
    from == 4 && to == 6 -> R.raw.streak_animation_4_6
    from == 5 && to == 6 -> R.raw.streak_animation_5_6
    from == 5 && to == 7 -> R.raw.streak_animation_5_7
    from == 6 && to == 7 -> R.raw.streak_animation_6_7
    from == 6 && to == 8 -> R.raw.streak_animation_6_8
    from == 7 && to == 8 -> R.raw.streak_animation_7_8
    from == 7 && to == 9 -> R.raw.streak_animation_7_9
    from == 8 && to == 9 -> R.raw.streak_animation_8_9
    else -> throw IllegalArgumentException("Invalid range of streak days! from=$from, to=$to")
}

/**
 * Groups are closed whenever the group type of the next item differs from that of the last item
 * collected. Every active group receives the same Lottie state, built from one range computed
 * before the loop.
 */
fun List<StreakItem>.groupStreakItems(
    lottieCommand: AnimationMode,
    shownIn: ShownIn,
): List<StreakGroup> {
    // Returning here keeps the index lookups below from running on an empty list.
    if (isEmpty()) return emptyList()

    // The Lottie resource range is computed before building the groups:
    // "to" is the size of the first active streak run, "from" depends on the item
    // before the last earned (or animating to earned) item.
    val groupResLottieIndexFrom: Int
    var groupResLottieIndexTo = 0
    // This is -1 when no item is earned or animating to earned; the "> 0" checks below then fall
    // through to 0.
    val indexOfLastEarnedActiveItem =
        indexOfLast { it.status == StreakStatus.EARNED_ACTIVE || it.status == StreakStatus.ANIMATE_TO_EARNED }

    // Count the items of the first active streak run.
    for ((index, item) in withIndex()) {
        // Only the first run of active statuses is counted: the loop stops as soon as the next
        // item is not active. For MISSED, EARNED_ACTIVE, SAVED_ACTIVE, EARNED_ACTIVE, MISSED, "to"
        // becomes 3. With no active item, "to" stays 0.
        if (item.status in listOf(StreakStatus.EARNED_ACTIVE, StreakStatus.SAVED_ACTIVE, StreakStatus.ANIMATE_TO_EARNED, StreakStatus.ANIMATE_TO_SAVED)) {
            groupResLottieIndexTo++
            if (index == lastIndex || this[index + 1].status !in listOf(StreakStatus.EARNED_ACTIVE, StreakStatus.SAVED_ACTIVE, StreakStatus.ANIMATE_TO_EARNED, StreakStatus.ANIMATE_TO_SAVED)) break
        }
    }
    // An earned item before the last earned item means a one-day step (to - 1); a saved one means
    // the saved and earned days animate together (to - 2). For EARNED_ACTIVE, SAVED_ACTIVE,
    // EARNED_ACTIVE, the last earned index is 2 and item 1 is saved, so the range is 1 to 3.
    groupResLottieIndexFrom = if (groupResLottieIndexTo <= 1) 0
    else if (indexOfLastEarnedActiveItem > 0 && (this[indexOfLastEarnedActiveItem - 1].status == StreakStatus.EARNED_ACTIVE || this[indexOfLastEarnedActiveItem - 1].status == StreakStatus.ANIMATE_TO_EARNED))
        groupResLottieIndexTo - 1
    else if (indexOfLastEarnedActiveItem > 0 && (this[indexOfLastEarnedActiveItem - 1].status == StreakStatus.SAVED_ACTIVE || this[indexOfLastEarnedActiveItem - 1].status == StreakStatus.ANIMATE_TO_SAVED))
        groupResLottieIndexTo - 2
    else 0

    // "current" collects the open group; it is replaced, not cleared, at each boundary, so closed
    // groups keep their own list.
    val groups = mutableListOf<StreakGroup>()
    var current = mutableListOf<StreakItem>()

    forEach { item ->
        if (current.isEmpty()) {
            current.add(item)
        } else {
            // The type is read from the last collected item, so a closed group takes the type of
            // its last member.
            val currentType = current.last().status.toGroupType()
            val itemType = item.status.toGroupType()

            // Join the first MISSED after an active streak to the active streak group
            val isFirstMissedAfterEarnedStreak = currentType == GroupType.ACTIVE_STREAK && (item.status == StreakStatus.MISSED || item.status == StreakStatus.SAVED_ACTIVE)

            if (currentType != itemType && !isFirstMissedAfterEarnedStreak) {
                // A missing resource from rangeToResId becomes 0.
                val groupLottie = if (currentType == GroupType.ACTIVE_STREAK) {
                    LottieUiState(
                        command = lottieCommand,
                        resId = rangeToResId(
                            from = groupResLottieIndexFrom,
                            to = groupResLottieIndexTo
                        ) ?: 0,
                    )
                } else null

                groups.add(
                    StreakGroup(
                        type = currentType,
                        items = current,
                        lottieState = groupLottie,
                        shownIn = shownIn
                    )
                )
                current = mutableListOf(item)

            } else {
                current.add(item)
            }
        }
    }

    // The last open group is never closed inside the loop, so it is added here. It is non-empty
    // whenever the input was non-empty.
    if (current.isNotEmpty()) {
        val currentType = current.last().status.toGroupType()
        val groupLottie = if (currentType == GroupType.ACTIVE_STREAK) {
            LottieUiState(
                command = lottieCommand,
                resId = rangeToResId(
                    from = groupResLottieIndexFrom,
                    to = groupResLottieIndexTo
                ) ?: 0,
            )
        } else null
        groups.add(
            StreakGroup(
                type = currentType,
                items = current,
                lottieState = groupLottie,
                shownIn = shownIn
            )
        )
    }

    return groups
}

/**
 * Statuses without a case here, such as MISSED and EMPTY, map to UNGROUPED.
 */
fun StreakStatus.toGroupType(): GroupType {
    return when (this) {
        StreakStatus.EARNED_ACTIVE,
        StreakStatus.SAVED_ACTIVE,
        StreakStatus.ANIMATE_TO_EARNED,
        StreakStatus.ANIMATE_TO_SAVED-> GroupType.ACTIVE_STREAK
        StreakStatus.EARNED_INACTIVE,
        StreakStatus.SAVED_INACTIVE-> GroupType.DEAD_STREAK
        else -> GroupType.UNGROUPED
    }
}

/**
 * Each day becomes a StreakDayItem that keeps its status, so groupStreakItems can group the result
 * later.
 */
fun EarnedStreak.buildDayItems(
    displayMode: AnimationState
): MutableList<StreakItem> {
    // This is -1 when no day is earned. Then no earned day matches, and saved days are compared
    // with -2, so nothing animates.
    val lastEarnedStreakItemIndex =
        days.indexOfLast { it.status == StreakStatus.EARNED_ACTIVE }
    val dayItems = days.map { day ->
        val dayUiState = when (day.status) {
            StreakStatus.EARNED_ACTIVE -> {
                // The animating day shows the number icon in both PLAY_ANIMATION and
                // ANIMATION_INITIAL_STATE, but gets an animation only in PLAY_ANIMATION. With
                // ANIMATION_INITIAL_STATE it shows the number icon with no animation; other earned
                // days show the check icon.
                val isAnimating = days.indexOf(day) == lastEarnedStreakItemIndex
                DayIconUiState(
                    iconRes = if (isAnimating && (displayMode == AnimationState.PLAY_ANIMATION || displayMode == AnimationState.ANIMATION_INITIAL_STATE)
                        ) R.drawable.ic_streak_calendar_num else R.drawable.ic_streak_calendar_check,
                    animation = if (isAnimating && displayMode == AnimationState.PLAY_ANIMATION)
                        DayAnimation.ANIMATE_TO_COMPLETED else DayAnimation.NONE
                )
            }
            StreakStatus.SAVED_ACTIVE -> {
                // Only a saved day directly before the last earned day can animate: if the last
                // earned day is at index 4, the saved day must be at index 3.
                val isAnimating = days.indexOf(day) == lastEarnedStreakItemIndex - 1
                DayIconUiState(
                    iconRes = if (isAnimating && (displayMode == AnimationState.PLAY_ANIMATION || displayMode == AnimationState.ANIMATION_INITIAL_STATE)
                        ) R.drawable.ic_streak_calendar_save else 2131231832,
                    animation = if (isAnimating && displayMode == AnimationState.PLAY_ANIMATION)
                        DayAnimation.ANIMATE_TO_SAVED else DayAnimation.NONE
                )
            }
            StreakStatus.EARNED_INACTIVE -> DayIconUiState(
                iconRes = R.drawable.ic_streak_calendar_check_deadstreak,
                DayAnimation.NONE
            )
            StreakStatus.SAVED_INACTIVE -> DayIconUiState(
                iconRes = R.drawable.ic_streak_calendar_save_deadstreak,
                DayAnimation.NONE
            )
            // A missed day shows the save icon and never animates.
            StreakStatus.MISSED -> DayIconUiState(
                iconRes = R.drawable.ic_streak_calendar_save,
                DayAnimation.NONE
            )
            else -> DayIconUiState(R.drawable.ic_streak_calendar_num, DayAnimation.NONE)
        }

        StreakDayItem(
            dayIndex = day.dayIndex,
            dayUiModel = StreakDayUiModel(iconState = dayUiState, name = day.name),
            status = day.status
        )
    }.toMutableList<StreakItem>()

    // Add connections
    if (previousWeekConnection != WeekConnection.EMPTY || nextWeekConnection != WeekConnection.EMPTY) {
        // Both connection items are added together when either side is set. Index 0 puts the
        // previous-week connection before the first day, and the next-week one goes last. An EMPTY
        // side still adds an item with EMPTY status, which groups as UNGROUPED.
        dayItems.add(
            0,
            StreakConnectionItem(
                status = when (previousWeekConnection) {
                    WeekConnection.EMPTY -> StreakStatus.EMPTY
                    WeekConnection.EARNED_ACTIVE -> StreakStatus.EARNED_ACTIVE
                    WeekConnection.EARNED_INACTIVE -> StreakStatus.EARNED_INACTIVE
                },
                connectionPosition = ConnectionPosition.PREVIOUS_WEEK
            )
        )
        dayItems.add(
            StreakConnectionItem(
                status = when (nextWeekConnection) {
                    WeekConnection.EMPTY -> StreakStatus.EMPTY
                    WeekConnection.EARNED_ACTIVE -> StreakStatus.EARNED_ACTIVE
                    WeekConnection.EARNED_INACTIVE -> StreakStatus.EARNED_INACTIVE
                },
                connectionPosition = ConnectionPosition.NEXT_WEEK
            )
        )
    }
    return dayItems
}
