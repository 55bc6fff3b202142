package request

/** The body of joining a classroom by its code (ClassroomApi.joinClassroom): the student as the classroom server records them. */
data class JoinClassroomRequest(
    val uid: Long,
    val email: String,
    val is_premium: Long,
    val belriria_token: String?,
    val level_code: Int,
    val photo_url: String,
    val created: String,
    val username: String?,
    val authProvider: String,
)
