package app.user3

import app.learning.progress.LearningResults

import com.belriria.student.model.user.User

data class UserWithLearningResults(
    val user: User,
    val learningResults: LearningResults,
)
