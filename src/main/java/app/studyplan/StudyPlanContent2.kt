/*
 * Defines two fixed five-row study plan contents, each row wrapping a string resource id.
 */
package app.studyplan

import com.belriria.student.R

val studyPlanContentForLanguage = StudyPlanContent(
    firstRow = StudyPlanContentRow(R.string.study_plan_content_first_row),
    secondRow = StudyPlanContentRow(R.string.study_plan_content_second_row),
    thirdRow = StudyPlanContentRow(R.string.study_plan_content_third_row),
    fourthRow = StudyPlanContentRow(R.string.study_plan_content_fourth_row),
    fifthRow = StudyPlanContentRow(R.string.study_plan_content_fifth_row),
)

/**
 * The course variant uses the auto texts for its first three rows, reuses the language fifth-row
 * string as its fourth row and leaves the fifth row with a null id.
 */
val studyPlanContentForCourse = StudyPlanContent(
    firstRow = StudyPlanContentRow(R.string.study_plan_content_first_row_auto),
    secondRow = StudyPlanContentRow(R.string.study_plan_content_second_row_auto),
    thirdRow = StudyPlanContentRow(R.string.study_plan_content_third_row_auto),
    fourthRow = StudyPlanContentRow(R.string.study_plan_content_fifth_row),
    fifthRow = StudyPlanContentRow(null),
)
