/*
 * Gson body carrying the poll token under the JSON key poll_token.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class PollZeroPasswordLoginRequest(
    @SerializedName("poll_token")
    val pollToken: String,
)
