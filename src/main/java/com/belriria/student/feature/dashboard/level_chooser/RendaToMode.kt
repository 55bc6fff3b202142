/*
 * Parcelable modes the chooser opens in: changing the level, with a default-level flag, or
 * selecting one given previous level details.
 */
package com.belriria.student.feature.dashboard.level_chooser

import android.os.Parcelable
import com.belriria.student.model.user.LevelNameDetails
import kotlinx.parcelize.Parcelize

sealed class RendaToMode : Parcelable {

    @Parcelize
    data class ChangeLevel(val isSetDefaultLevelNeeded: Boolean) : RendaToMode()

    @Parcelize
    data class SelectLevel(val previousLevelNameDetails: LevelNameDetails) : RendaToMode()
}
