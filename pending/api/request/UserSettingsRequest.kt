package api.request

import t6.c_2

data class UserSettingsRequest(
    @c_2("option")
    val settings: Map<String, Boolean>
)
