/*
 * Holds the leave-review screen's state as flows: the review type, the editable description and a
 * loading flag, with submit enabled derived from the last two. submit only raises loading. The
 * fragment then reports the outcome through showThankYou or showError, which clear loading and
 * send one-off actions.
 */
package com.belriria.student.feature.analytics.leave_review

import action.ActionChannel
import action.EventChannelFactory
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.leavereview.LeaveReviewView
import app.user.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The leave-review screen's state: what is reviewed, the user's text, loading while the review is being sent. */
class LeaveReviewViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
) : BaseViewModelImpl(crashlytics, userRepository), LeaveReviewView {

    override val actions: ActionChannel<LeaveReviewAction> = EventChannelFactory.create(this)

    private val loading = MutableStateFlow(false)
    /**
     * Stays App until selectType passes in the fragment's argument.
     */
    private val _type = MutableStateFlow<ReviewType>(ReviewType.App)
    override val type: StateFlow<ReviewType> = _type.asStateFlow()
    override val description = MutableStateFlow("")

    /**
     * Enabled needs non-blank text and no request running: "  " gives false, "ok" while loading
     * gives false, and "ok" after showError gives true.
     */
    private val submitEnabled = combine(description, loading) { text, isLoading -> text.isNotBlank() && !isLoading }
        .stateIn(viewModelScope, whileViewSubscribed, false)

    override fun isLoading(): StateFlow<Boolean> = loading
    override fun isSubmitEnabled(): StateFlow<Boolean> = submitEnabled

    override fun selectType(type: ReviewType) {
        _type.value = type
    }

    /** The review is being sent: loading until [showThankYou] or [showError]. */
    override fun submit() {
        loading.value = true
    }

    override fun showError() {
        loading.value = false
        actions.send(LeaveReviewAction.ShowError)
    }

    override fun showThankYou() {
        loading.value = false
        actions.send(LeaveReviewAction.ShowThankYou)
    }

    /**
     * Unlike the other outcomes, dismiss leaves loading as it is.
     */
    override fun dismiss() {
        actions.send(LeaveReviewAction.Dismiss)
    }
}
