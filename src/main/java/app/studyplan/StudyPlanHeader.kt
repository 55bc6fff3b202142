/*
 * Holds the header's title text and optional language level, and picks the title string by course
 * kind.
 */
package app.studyplan

import app.course.chooser.LanguageLevel
import com.belriria.student.R

data class StudyPlanHeader(
    private val isForSpecialCourse: Boolean,
    val titleText: String,
    val languageLevel: LanguageLevel?
) {

    val titleResId: Int
        get() = if (isForSpecialCourse) R.string.study_plan_title_auto else R.string.study_plan_title
}
