/*
 * Holds a user's points and level progress as a Parcelable data class.
 */
package com.belriria.student.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserLevel(
    val points: Int,
    val level: Int,
    val oldLevel: Int? = null,
    val nextLevelPoints: Int,
    val currentLevelPoints: Int,
    /**
     * 0-100
     */
    val levelUpPercent: Float,
) : Parcelable {
    /**
     * 0-1
     */
    val levelUpRatio: Float
        get() = levelUpPercent / 100f

    /**
     * False when oldLevel is null; for example, oldLevel 3 and level 4 give true.
     */
    val isLevelUp: Boolean
        get() = oldLevel?.let { it != level } == true
}
