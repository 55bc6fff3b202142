package api.request

import t6.c_2

data class PollZeroPasswordLoginRequest(
    @c_2("poll_token")
    val pollToken: String,
)
