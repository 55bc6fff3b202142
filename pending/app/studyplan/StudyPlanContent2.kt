package app.studyplan

import com.belriria.student.R

val studyPlanContentForLanguage = StudyPlanContent(
    first = StudyPlanContentRow(R.string.study_plan_content_first_row),
    second = StudyPlanContentRow(R.string.study_plan_content_second_row),
    third = StudyPlanContentRow(R.string.study_plan_content_third_row),
    fourth = StudyPlanContentRow(R.string.study_plan_content_fourth_row),
    fifth = StudyPlanContentRow(R.string.study_plan_content_fifth_row),
)

val studyPlanContentForCourse = StudyPlanContent(
    first = StudyPlanContentRow(R.string.study_plan_content_first_row_auto),
    second = StudyPlanContentRow(R.string.study_plan_content_second_row_auto),
    third = StudyPlanContentRow(R.string.study_plan_content_third_row_auto),
    fourth = StudyPlanContentRow(R.string.study_plan_content_fifth_row),
    fifth = StudyPlanContentRow(null),
)
