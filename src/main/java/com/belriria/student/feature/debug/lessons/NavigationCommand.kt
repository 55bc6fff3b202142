/*
 * Commands the debug lessons view model sends for the fragment to act on.
 */
package com.belriria.student.feature.debug.lessons

import com.belriria.student.model.core.DebugLesson

sealed class NavigationCommand {

    class OpenLesson(val lessonType: DebugLesson) : NavigationCommand()

}
