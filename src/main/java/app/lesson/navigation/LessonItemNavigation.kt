/*
 * Contract for turning one lesson item into a screen navigation action.
 */
package app.lesson.navigation

import androidx.navigation.NavAction
import app.lesson.progress2.LessonMarker

interface LessonItemNavigation {

    fun toNavDirection(lessonId: Long, lessonItem: LessonMarker, isFirstItem: Boolean): NavAction
}
