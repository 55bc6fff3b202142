/*
 * Parcelable that pairs a request id with its corrected message text.
 */
package com.belriria.student.feature.dashboard.learning.chatbot.language_correction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SyriFenResult(
    val id: String,
    val correctMessage: String
) : Parcelable
