package app.leavereview

import Jd.h0_2
import Jd.w0_2
import app.actions.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.feature.analytics.leave_review.LeaveReviewAction
import com.belriria.student.feature.analytics.leave_review.ReviewType

interface LeaveReviewView : ViewModelContract, ActionViewModel<LeaveReviewAction> {

    fun showError()
    fun showThankYou()
    fun dismiss()
    fun selectType(type: ReviewType)

    fun isLoading(): w0_2<Boolean>
    fun isSubmitEnabled(): w0_2<Boolean>
    val type: w0_2<ReviewType>
    val description: h0_2<String>
}
