/*
 * Singleton StreakHeader pairing the et no-streak drawable with course-type header icon and title
 * resources.
 */
package app.course.chooser

import com.belriria.student.R

data object CourseTypeHeaderForEnglish : StreakHeader(
    streakRes = R.drawable.header_et_no_streak,
    iconRes = R.drawable.icon_course_chooser_course_type_header,
    titleRes = R.string.chooser_course_type_header_et
)
