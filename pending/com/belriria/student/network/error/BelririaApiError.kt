package com.belriria.student.network.error

import java.io.IOException

import t6.c_2

data class BelririaApiError(
    val code: Int,
    @c_2("message")
    private val originalMessage: String
) : IOException(originalMessage) {

    override val message: String
        get() = originalMessage.replace("\\n", "\n")
}
