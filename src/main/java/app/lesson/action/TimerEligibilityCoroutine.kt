package app.lesson.action

import com.belriria.student.model.core.LessonType
import com.belriria.student.model.user.User

// The timer applies to non-pro users outside placement, onboarding and bonus lessons.
class TimerEligibilityCoroutine : suspend (User, LessonType) -> Boolean {
    override suspend fun invoke(user: User, lessonType: LessonType): Boolean {
        // Pro users are never eligible; `and` evaluates both sides, unlike &&.
        return !user.isPro and (lessonType !in listOf(LessonType.PLACEMENT_TEST, LessonType.ONBOARDING_LESSON, LessonType.BONUS_LESSON))
    }
}
