/*
 * Contract the class list fragment depends on: the current rows, a stream of actions, and
 * callbacks for taps and for the fragment's onStart.
 */
package com.belriria.student.feature.classroom.class_list

import action.ActionViewModel
import kotlinx.coroutines.flow.StateFlow
import app.base.ViewModelContract

interface ClassroomClassListViewModel : ViewModelContract,
    ActionViewModel<ClassroomClassListAction> {

    val items: StateFlow<List<ClassroomClassListItem>>

    // Actions
    fun onJoinClicked()
    fun onClassItemClicked(item: ClassroomClassListItem.ClassItem)
    fun onStart()
}
