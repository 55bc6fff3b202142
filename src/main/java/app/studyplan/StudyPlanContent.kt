/*
 * Groups exactly five study plan content rows in fixed, separately named positions.
 */
package app.studyplan

data class StudyPlanContent(
    val firstRow: StudyPlanContentRow,
    val secondRow: StudyPlanContentRow,
    val thirdRow: StudyPlanContentRow,
    val fourthRow: StudyPlanContentRow,
    val fifthRow: StudyPlanContentRow,
)
