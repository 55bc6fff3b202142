package api.request

import t6.c_2

data class UpdateNameRequest(
    @c_2("first_name")
    val firstName: String? = null,
    @c_2("last_name")
    val lastName: String? = null
)
