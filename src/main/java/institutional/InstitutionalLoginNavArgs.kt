/*
 * Describes a move to the institutional login screen, whose arguments are bundled from this step's
 * values.
 */
package institutional

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.institutional_user.institutional_login.CancelSubscriptionFaqType
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginStep
import institutional.login.InstitutionalLoginArgs

/** Navigates to the next step of the institutional login: the same screen with [InstitutionalLoginArgs]. */
data class InstitutionalLoginNavArgs(
    val step: InstitutionalLoginStep,
    val isPro: Boolean,
    val cancelSubscriptionFaqType: CancelSubscriptionFaqType? = null,
    val dktLoginRequirement: DktLoginRequirement? = null,
    val publicAdministrationAuthToken: String? = null,
    val publicAdministrationPollToken: String? = null,
) : NavDirections {
    /**
     * Uses the destination id of the login fragment as the action id, so the same screen opens
     * again with new arguments.
     */
    override val actionId: Int
        get() = R.id.institutionalLoginFragment

    /**
     * Builds a new Bundle on every read. The values are passed by position, with
     * dktLoginRequirement before cancelSubscriptionFaqType, so they must follow the parameter
     * order of InstitutionalLoginArgs.
     */
    override val arguments: Bundle
        get() = InstitutionalLoginArgs(
            step, isPro, dktLoginRequirement, cancelSubscriptionFaqType,
            publicAdministrationAuthToken, publicAdministrationPollToken
        ).toBundle()
}
