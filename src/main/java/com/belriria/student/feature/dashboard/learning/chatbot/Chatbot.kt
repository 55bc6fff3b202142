/*
 * Declares the properties shared by chatbot kinds; because it is sealed, implementations must sit
 * in this module and package.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import android.os.Parcelable

import com.belriria.student.model.core.TargetLanguage

sealed interface Chatbot : Parcelable {
    val name: String
    val pitch: Int

    val languageCode: String

    val partnerImageUri: String
    val targetLanguage: TargetLanguage

    val voice: ChatbotVoice

    val level: Int
}
