/*
 * Picks where a promotion deeplink lands by reading the user once: a user who finished onboarding
 * goes to HOME, anyone else to WELCOME.
 */
package feature.deeplink.resolver

import app.user.repository.UserRepository
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.first
import referring.params.Destination

class DestinationResolverImpl(
    private val userRepository: UserRepository
) : DestinationResolver<DeeplinkAction> {

    override suspend fun resolve(deeplink: DeeplinkAction.ActivatePromotion): Destination {
        when (deeplink) {
            is DeeplinkAction.ActivatePromotion -> {
                // first() suspends until the repository emits, then stops collecting, so only the
                // current value is used.
                val user: User? = userRepository.observeUser(100L).first()
                // A null user makes the safe call yield null, which fails == true and leads to
                // WELCOME.
                return if (user?.isOnboardingFinished == true) {
                    Destination.HOME
                } else {
                    Destination.WELCOME
                }
            }
            else -> throw IllegalArgumentException("There is no destination for deeplink action: $deeplink")
        }
    }
}
