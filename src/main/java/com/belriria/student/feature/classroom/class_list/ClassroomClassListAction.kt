/*
 * Navigation events the class list view model emits, which the fragment collects and carries out
 * on screen.
 */
package com.belriria.student.feature.classroom.class_list

import com.belriria.student.model.classroom.ClassroomClass

sealed class ClassroomClassListAction {
    data object ShowClassroomJoinDialog : ClassroomClassListAction()
    data class OpenClassroomClass(val classroomClass: ClassroomClass) : ClassroomClassListAction()
}
