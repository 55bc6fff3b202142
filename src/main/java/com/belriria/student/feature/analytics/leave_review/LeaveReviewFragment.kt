/*
 * Screen for an app review or lesson feedback. onCreate hands the navigation argument's review
 * type to the view model. The view keeps the description in step with the view model, enables
 * submit as the view model says, and answers its one-off actions with toasts and back navigation.
 * Submitting marks the view model as loading, then either runs the in-app review request and
 * launch or opens the support e-mail for the mini-grammar exercise. Each path ends in showThankYou
 * or showError, which clear loading.
 */
package com.belriria.student.feature.analytics.leave_review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.leavereview.LeaveReviewFragmentArgs
import app.leavereview.LeaveReviewView
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import com.google.android.play.core.review.ReviewManager
import fragmentlaunch.launchWhenStarted

/**
 * Lets the user review the app (Play in-app review) or give feedback on a lesson's mini grammar (support e-mail),
 * as the `reviewType` argument says.
 */
class LeaveReviewFragment : BaseFragment() {

    /**
     * It is read in onCreate, so it must be assigned before then, or the access throws.
     */
    override lateinit var viewModel: LeaveReviewView

    lateinit var reviewManager: ReviewManager

    private val args by navArgs<LeaveReviewFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.selectType(args.reviewType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_leave_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val description = view.findViewById<EditText>(R.id.description)!!
        val submit = view.findViewById<Button>(R.id.primaryButton)!!
        // The text is restored before the listener is added, so restoring it does not echo back as
        // an edit. After that, each edit writes the text, with null becoming empty.
        description.setText(viewModel.description.value)
        description.doAfterTextChanged { viewModel.description.value = it?.toString().orEmpty() }
        view.findViewById<View>(R.id.closeButton)!!.setOnClickListener { viewModel.dismiss() }
        submit.setOnClickListener { submitReview() }
        bindLoading(viewModel.isLoading())
        launchWhenStarted { viewModel.isSubmitEnabled().collect { submit.isEnabled = it } }
        launchWhenStarted {
            viewModel.actions.collect { action ->
                when (action) {
                    LeaveReviewAction.ShowError ->
                        Toast.makeText(requireContext(), R.string.leave_review_error, Toast.LENGTH_LONG).show()
                    LeaveReviewAction.ShowThankYou -> {
                        Toast.makeText(requireContext(), R.string.leave_review_thank_you, Toast.LENGTH_LONG).show()
                        // Thank-you closes the screen as well; only an error keeps it open.
                        findNavController().popBackStack()
                    }
                    LeaveReviewAction.Dismiss -> findNavController().popBackStack()
                }
            }
        }
    }

    private fun submitReview() {
        viewModel.submit()
        when (val type = viewModel.type.value) {
            // For an app review, the flow is launched only if the request succeeds and an activity
            // is still attached. Thank-you follows the launch's completion whatever its outcome,
            // since the listener checks nothing.
            ReviewType.App -> reviewManager.requestReviewFlow().addOnCompleteListener { request ->
                val activity = activity
                if (request.isSuccessful && activity != null) {
                    reviewManager.launchReviewFlow(activity, request.result)
                        .addOnCompleteListener { viewModel.showThankYou() }
                } else {
                    viewModel.showError()
                }
            }
            is ReviewType.MiniGrammar -> {
                // The e-mail client is opened and thanks are shown at once; nothing waits for the
                // user to send the message.
                emailClient.openUserSupportEmail(requireActivity(), errorCode = type.exerciseId)
                viewModel.showThankYou()
            }
        }
    }
}
