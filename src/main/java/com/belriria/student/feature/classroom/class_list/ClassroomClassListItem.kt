/*
 * Defines the three row kinds of the class list: one join row, a class with the data its card
 * shows, and a loading placeholder. The fragment's diffing relies on their data class equality.
 */
package com.belriria.student.feature.classroom.class_list

import app.assignment.ui.AssignmentStatusUi
import com.belriria.student.model.classroom.ClassroomClassDktInfo
import com.belriria.student.model.core.TargetLanguage

sealed class ClassroomClassListItem {

    data object JoinButtonItem : ClassroomClassListItem()

    data class ClassItem(
        val id: String,
        val name: String,
        val teacherName: String,
        val targetLanguage: TargetLanguage,
        val assignmentsDueTag: AssignmentStatusUi,
        val dktInfo: ClassroomClassDktInfo?
    ) : ClassroomClassListItem()

    data class LoadingClassItem(
        val id: Long,
    ) : ClassroomClassListItem()
}
