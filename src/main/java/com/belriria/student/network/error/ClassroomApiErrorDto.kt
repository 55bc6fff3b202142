package com.belriria.student.network.error

import com.google.gson.annotations.SerializedName

/** The classroom API's error answer, which [app.di.factories.ClassroomErrorInterceptor] turns into a [ClassroomApiError]. */
data class ClassroomApiErrorDto(
    @SerializedName("message") val message: String,
    @SerializedName("code") val code: Int,
    @SerializedName("status") val status: String,
    @SerializedName("type") val type: String?,
)
