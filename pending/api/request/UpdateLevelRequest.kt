package api.request

import t6.c_2

data class UpdateLevelRequest(
    @c_2("user_level")
    val userLevel: Int
)
