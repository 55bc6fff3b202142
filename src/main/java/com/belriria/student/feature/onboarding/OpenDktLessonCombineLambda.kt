/*
 * Pairs each started lesson with the latest DKT assignment, so both reach the classroom lookup
 * together.
 */
package com.belriria.student.feature.onboarding

import assignment.DktAssignment
import com.belriria.student.model.learning.lesson.Lesson

class OpenDktLessonCombineLambda : suspend (Lesson, DktAssignment) -> Pair<Lesson, DktAssignment> {
    override suspend fun invoke(lesson: Lesson, lessonSettings: DktAssignment): Pair<Lesson, DktAssignment> {
        return lesson to lessonSettings
    }
}
