package api.request

import t6.c_2

data class SyncTimerRequest(
    @c_2("burned_time")
    val lessonSolutionDurationMillis: Long,
    @c_2("init_new_session")
    val initNewSession: Boolean
)
