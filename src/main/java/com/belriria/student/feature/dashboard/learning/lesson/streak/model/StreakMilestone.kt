/*
 * Parcelable milestone that pairs a title with a StreakDay; @KeepName keeps the class name through
 * code shrinking.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak.model

import android.os.Parcelable

import com.google.android.gms.common.annotation.KeepName
import kotlinx.parcelize.Parcelize

@KeepName
@Parcelize
data class StreakMilestone(
    val title: String,
    val day: StreakDay,
) : Parcelable
