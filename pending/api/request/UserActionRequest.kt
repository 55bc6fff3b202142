package api.request

import t6.c_2

data class UserActionRequest(
    @c_2("action_type")
    val actionType: Int,
    @c_2("value")
    val value: Int
)
