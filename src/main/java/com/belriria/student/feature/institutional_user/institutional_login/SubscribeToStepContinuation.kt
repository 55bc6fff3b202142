/*
 * Renders the current login step from the latest non-null step, the invitation code and the
 * primary button parameter. The description and buttons are redrawn whenever any of the three
 * emits. collect keeps this running until the calling coroutine is cancelled.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import text.setLinkableText

internal suspend fun InstitutionalLoginFragment.subscribeToStep() {
    combine(
        viewModel.step.filterNotNull(),
        viewModel.invitationCode,
        viewModel.primaryButtonLabelParam
    ) { step, b2cUserInvitationCode, contactEmail ->
        // the successful B2C to DKT login steps show the invitation code in their description
        val description = if (step == InstitutionalLoginStep.B2cToDktLoginSuccessTrialUser ||
            step == InstitutionalLoginStep.B2cToDktLoginSuccessLoggedInUser
        ) {
            // The !! requires both success steps to define a description resource, whose format
            // argument receives the invitation code.
            getString(step.descriptionRes!!, b2cUserInvitationCode)
        } else if (step.descriptionRes != null) {
            getString(step.descriptionRes!!)
        } else if (step.description != null) {
            step.description!!
        } else {
            ""
        }
        binding.description.setLinkableText(description, com.belriria.student.R.color.primary, viewModel::onLinkClicked)
        binding.primaryButton.setText(getString(step.primaryButtonLabel, contactEmail))
        // If a step has no secondary label, the button keeps whatever text an earlier step set.
        step.secondaryButtonLabel?.let { binding.secondaryButton.setText(getString(it)) }
    }
        .collect()
}
