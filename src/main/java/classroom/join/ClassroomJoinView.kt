/*
 * Contract between the join fragment and its view model: the observe methods expose screen state
 * as StateFlows for the fragment to collect, and the other methods let it push input and commands
 * back. One-shot events come from the inherited ActionViewModel, typed to ClassroomJoinAction.
 */
package classroom.join

import action.ActionViewModel
import app.base.ViewModelContract
import classroom.ClassroomResult
import android.content.Context
import kotlinx.coroutines.flow.StateFlow

interface ClassroomJoinView : ViewModelContract, ActionViewModel<ClassroomJoinAction> {

    fun observeProgress(): StateFlow<Boolean>
    fun observeSetupMode(): StateFlow<SetupMode>
    /**
     * Null until a description exists; the fragment's collector filters nulls out.
     */
    fun observeClassroomDescription(): StateFlow<ClassroomClassDescription?>
    fun observeVisible(): StateFlow<Boolean>
    fun observeEnabled(): StateFlow<Boolean>
    fun observeError(): StateFlow<Boolean>
    fun observeSuccess(): StateFlow<Boolean>
    fun observeJoinable(): StateFlow<Boolean>
    fun observeClassroomClassResult(): StateFlow<ClassroomResult?>
    fun showError()
    fun hideError()
    fun showLoading()
    fun hideLoading()
    fun showKeyboard()
    fun showClassroomDetails(classCode: String, teacherName: String?)
    fun hideClassroomDetails()
    fun setClassCode(classCode: String)
    fun setTeacherName(teacherName: String)
    fun joinClassroom(classCode: String?)
    fun pasteClipboardText(context: Context)
}
