/*
 * Parcelable correction request; cachedCorrectMessage may be omitted and is then null.
 */
package com.belriria.student.feature.dashboard.learning.chatbot.language_correction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SyriFenArgs(
    val id: String,
    val textToCorrect: String,
    val previousBotMessage: String,
    val sessionId: String,
    val cachedCorrectMessage: String? = null
) : Parcelable
