/*
 * Turns the login step and its login state into a Bundle and back. toBundle writes every field
 * under its own key. fromBundle reads those same keys when a step is present. Otherwise it builds
 * the arguments from a "mode" parcelable, so one class serves both kinds of bundle the fragment
 * can receive. A bundle with neither a step nor a known mode fails with IllegalArgumentException.
 */
package institutional.login

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.belriria.student.feature.institutional_user.VeltaRexActivityMode
import com.belriria.student.feature.institutional_user.institutional_login.CancelSubscriptionFaqType
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginStep

/**
 * The arguments of InstitutionalLoginFragment: the step to show and the login state it needs. A step navigated to
 * carries them as keys (InstitutionalLoginNavArgs); the start destination gets VeltaRexActivity's extras (its "mode").
 */
data class InstitutionalLoginArgs(
    val step: InstitutionalLoginStep,
    val isPro: Boolean = false,
    val dktLoginRequirement: DktLoginRequirement? = null,
    val cancelSubscriptionFaqType: CancelSubscriptionFaqType? = null,
    val publicAdministrationAuthToken: String? = null,
    val publicAdministrationPollToken: String? = null,
) : NavArgs {
    /**
     * The keys must match those fromBundle reads; a null optional value is stored as a null entry
     * and reads back as null.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("step", step)
        putBoolean("isPro", isPro)
        putParcelable("dktLoginRequirement", dktLoginRequirement)
        putParcelable("cancelSubscriptionFaqType", cancelSubscriptionFaqType)
        putString("publicAdministrationAuthToken", publicAdministrationAuthToken)
        putString("publicAdministrationPollToken", publicAdministrationPollToken)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstitutionalLoginArgs {
            // This is set before any parcelable is read, so that the parcelable classes of this
            // module can be found when the bundle is unparcelled.
            bundle.classLoader = InstitutionalLoginArgs::class.java.classLoader
            // A present step marks a bundle written by toBundle; isPro then reads false when its
            // key is absent.
            val step = BundleCompat.getParcelable(bundle, "step", InstitutionalLoginStep::class.java)
            if (step != null) {
                return InstitutionalLoginArgs(
                    step = step,
                    isPro = bundle.getBoolean("isPro"),
                    dktLoginRequirement = BundleCompat.getParcelable(bundle, "dktLoginRequirement", DktLoginRequirement::class.java),
                    cancelSubscriptionFaqType = BundleCompat.getParcelable(bundle, "cancelSubscriptionFaqType", CancelSubscriptionFaqType::class.java),
                    publicAdministrationAuthToken = bundle.getString("publicAdministrationAuthToken"),
                    publicAdministrationPollToken = bundle.getString("publicAdministrationPollToken"),
                )
            }
            // Without a step, the bundle is the start destination's activity extras, and each
            // known mode maps to its starting step. For example, PublicAdministrationError becomes
            // the error step carrying the mode's throwable and only its auth token, leaving isPro
            // false and the poll token null.
            return when (val mode = BundleCompat.getParcelable(bundle, "mode", VeltaRexActivityMode::class.java)) {
                is VeltaRexActivityMode.B2cToDktLogin -> InstitutionalLoginArgs(
                    step = InstitutionalLoginStep.B2cToDktLogin,
                    isPro = mode.isPro,
                    dktLoginRequirement = mode.dktLoginRequirement,
                )
                is VeltaRexActivityMode.PublicAdministrationLogin -> InstitutionalLoginArgs(
                    step = InstitutionalLoginStep.PublicAdministrationLoginVerification,
                    publicAdministrationAuthToken = mode.authToken,
                    publicAdministrationPollToken = mode.pollToken,
                )
                is VeltaRexActivityMode.PublicAdministrationError -> InstitutionalLoginArgs(
                    step = InstitutionalLoginStep.PublicAdministrationAuthError(mode.throwable),
                    publicAdministrationAuthToken = mode.authToken,
                )
                else -> throw IllegalArgumentException("Required argument \"step\" is missing")
            }
        }
    }
}
