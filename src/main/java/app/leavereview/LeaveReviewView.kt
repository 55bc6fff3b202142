/*
 * Contract for the leave-review view model: it exposes loading, submit-enabled, selected-type and
 * description state, accepts type selection and submit calls, and emits LeaveReviewAction actions.
 */
package app.leavereview

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.feature.analytics.leave_review.LeaveReviewAction
import com.belriria.student.feature.analytics.leave_review.ReviewType

interface LeaveReviewView : ViewModelContract, ActionViewModel<LeaveReviewAction> {

    fun showError()
    fun showThankYou()
    fun dismiss()
    fun selectType(type: ReviewType)
    fun submit()

    fun isLoading(): StateFlow<Boolean>
    fun isSubmitEnabled(): StateFlow<Boolean>
    val type: StateFlow<ReviewType>
    /**
     * Exposed as mutable, so any holder of this contract can write the description directly.
     */
    val description: MutableStateFlow<String>
}
