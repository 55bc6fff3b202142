/*
 * Common parcelable contract for streak entries, each exposing a StreakStatus.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak.model

import android.os.Parcelable
import app.streak.ui.StreakStatus

interface StreakItem : Parcelable {
    val status: StreakStatus
}
