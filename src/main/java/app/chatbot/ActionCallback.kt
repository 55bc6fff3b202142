/*
 * Small callback objects that capture the values they need at creation and, when invoked, forward
 * them to a fragment, a view model, a navigation controller or a recycler view. None of them keeps
 * state beyond its captured constructor arguments.
 */
package app.chatbot

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModelImpl
import app.base.ReportErrorsHandler
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import kotlinx.coroutines.launch
import app.memory.exercise.MemoryItem
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerItemDecoration
import app.onboarding.thirdpartylogin.AuthButtonItem

class ActionCallback(private val `$message`: ChatItem, private val `$handler`: ChatbotFragment) : Function0<Unit> {
    override fun invoke() {
        // The cast throws ClassCastException for any other chat item, so callers must pass only
        // bot text messages.
        val item = `$message` as BotTextMessage
        // Audio is played only for messages that show an avatar; otherwise the call does nothing.
        if (item.showAvatar) {
            `$handler`.viewModel.playMessageAudio(item.text)
        }
    }
}

class ReportErrorsAction(private val `$viewModel`: BaseViewModelImpl, private val `$errors`: BaseViewModelImpl.ProcessErrorsBuilder<*>) : Function0<Unit> {
    override fun invoke() {
        // Launching in viewModelScope ties the error report to the view model's lifetime.
        `$viewModel`.viewModelScope.launch(block = ReportErrorsHandler(`$errors`))
    }
}

class MemoryCardClickAction(private val `$fragment`: MemoryExerciseFragment, private val `$card`: MemoryItem) : Function0<Unit> {
    override fun invoke() {
        // The binding is null when the fragment has no view; then only the view model is told
        // about the click.
        `$fragment`.binding?.let { it.recyclerView.itemAnimator = null }
        `$fragment`.viewModel.onCardClicked(`$card`)
    }
}

// True when the current destination knows the action and its target can be found from there
class CanNavigateCheck(private val `$navController`: NavController, private val `$directions`: NavDirections) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // Returns false when there is no current destination or it does not define the action id.
        val action = `$navController`.currentDestination?.getAction(`$directions`.actionId) ?: return false
        val currentDestination = `$navController`.currentDestination ?: return false
        // If the current destination is itself a graph it is searched directly; otherwise its
        // parent graph is searched, e.g. a fragment inside the main graph looks up the target in
        // that main graph.
        val graph = if (currentDestination is NavGraph) currentDestination else currentDestination.parent
        // The action's target must be a node of that graph; a null lookup means it cannot be
        // reached from here.
        return graph?.findNode(action.destinationId) != null
    }
}

class RecyclerItemDecorationAction(private val `$recyclerView`: RecyclerView, private val `$decoration`: RecyclerItemDecoration) : Function0<Unit> {
    override fun invoke() {
        // Removes the decoration's scroll listener, undoing its registration on the recycler view.
        `$recyclerView`.removeOnScrollListener(`$decoration`)
    }
}

class AuthButtonClickAction(private val `$fragment`: ThirdPartyLoginFragment, private val `$holder`: MVVMViewHolder<AuthButtonItem>) : Function0<Unit> {
    override fun invoke() {
        // Passes the model currently bound to the holder, read at click time.
        `$fragment`.viewModel.selectAuthButton(`$holder`.getModel2())
    }
}
