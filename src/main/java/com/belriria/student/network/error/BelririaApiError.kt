/*
 * Carries an API error code and a message that Gson parses from the "message" key. Reading the
 * message turns each literal backslash-n pair into a real line break.
 */
package com.belriria.student.network.error

import java.io.IOException

import com.google.gson.annotations.SerializedName

data class BelririaApiError(
    val code: Int,
    @SerializedName("message")
    private val originalMessage: String
) : IOException(originalMessage) {

    override val message: String
        get() = originalMessage.replace("\\n", "\n")
}
