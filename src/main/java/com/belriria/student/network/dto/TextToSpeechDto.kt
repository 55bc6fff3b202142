/*
 * Holds the audioContent string from a text-to-speech response, mapped by Gson and passed between
 * Android components as a Parcelable.
 */
package com.belriria.student.network.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class TextToSpeechDto(
    @SerializedName("audioContent")
    val audioContent: String
) : Parcelable
