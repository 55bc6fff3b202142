/*
 * Parcelable UI model pairing a day's display name with its icon state.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StreakDayUiModel(
    val name: String,
    val iconState: DayIconUiState,
) : Parcelable
