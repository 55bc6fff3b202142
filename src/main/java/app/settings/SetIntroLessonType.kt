/*
 * Returns a settings copy with introLessonType replaced, except that a null lessonType keeps the
 * current value.
 */
package app.settings

import app.settings2.AppSettings
import com.belriria.student.model.core.LessonType

suspend fun AppSettings.setIntroLessonType(lessonType: LessonType?): AppSettings {
    return copy(introLessonType = lessonType ?: introLessonType)

}
