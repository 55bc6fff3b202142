package com.belriria.student.network.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import t6.c_2

@Parcelize
data class TextToSpeechDto(
    @c_2("audioContent")
    val audioContent: String
) : Parcelable
