/*
 * Picks the title string: customize curriculum for special courses, otherwise create new.
 */
package app.studyplan

import com.belriria.student.R

data class StudyPlanTitle(
    private val forSpecialCourse: Boolean,
) {

    val titleResId: Int
        get() = if (forSpecialCourse) R.string.customize_curriculum else R.string.study_plan_create_new_title
}
