/*
 * Collects deep link actions from the processor while the lifecycle owner is at least started, and
 * routes each one through a per-user check before the caller's handler sees it.
 * consumeDeeplinkAction reads the current user, swaps restricted actions for Nothing, fills in a
 * promotion's destination through the resolver, and calls process() on the processor only when the
 * handler returns true. initDeeplinkDispatcher runs that loop in the owner's lifecycleScope.
 */
package app.deeplink

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import app.user.repository.UserRepository
import feature.deeplink.resolver.DestinationResolver
import kotlinx.coroutines.launch

class DeeplinkActionObserverImpl(
        private val deeplinkProcessor: DeeplinkProcessor,
        private val userRepository: UserRepository,
        private val destinationResolver: DestinationResolver<DeeplinkAction>
) {
    /** The pending deep link action; null until the link the app was opened with has been processed. */
    val deeplinkAction get() = deeplinkProcessor.deeplinkAction

    suspend fun consumeDeeplinkAction(action: DeeplinkAction, handler: (action: DeeplinkAction) -> Boolean) {
        val user = userRepository.getUser()
        // Actions that this user may not open are replaced by Nothing
        val isDenied = when (action) {
            is DeeplinkAction.ClassroomJoin,
            is DeeplinkAction.DktRedirect,
            is DeeplinkAction.PublicAdministrationLogin,
            is DeeplinkAction.NeptunLogin -> user.isPublicAdministrationMember
            is DeeplinkAction.ShopRedirect,
            is DeeplinkAction.ActivatePromotion -> user.isPro
            else -> false
        }

        val deniedAction: DeeplinkAction?  = if (isDenied) DeeplinkAction.Nothing else null

        // A denial takes priority over the promotion rewrite: for a pro user, ActivatePromotion
        // becomes Nothing and its destination is never resolved.
        val finalAction =  deniedAction
                ?: (action as? DeeplinkAction.ActivatePromotion)?.let { it.copy(destination = destinationResolver.resolve(it)) }
                ?: action

        if (handler(finalAction)) deeplinkProcessor.process()
    }

    fun initDeeplinkDispatcher(lifecycleOwner: LifecycleOwner, actionHandler: (action: DeeplinkAction) -> Boolean) {
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the owner drops below STARTED and
            // restarts it on the next start, so getActions() is collected again each time.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                deeplinkProcessor.getActions().collect { action ->
                    consumeDeeplinkAction(action, actionHandler)
                }
            }
        }
    }
}
