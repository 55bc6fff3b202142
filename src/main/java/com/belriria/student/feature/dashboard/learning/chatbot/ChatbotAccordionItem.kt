/*
 * Sealed Parcelable base whose subclasses supply a Long id and a fixed itemViewType.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import android.os.Parcelable

import app.model.LongIdentified

sealed class ChatbotAccordionItem(val itemViewType: Int) : Parcelable, LongIdentified {
    abstract override val id: Long
}
