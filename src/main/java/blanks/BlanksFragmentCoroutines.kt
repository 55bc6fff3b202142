package blanks

import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.model.Result
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

// The blanks screen's subscriptions, launched while it is started (decompiled lambdas: the second argument is the
// continuation they were created with, unused).

/** Shows the gap text and focuses the input when a gap is selected. */
class ObserveStateCoroutine(private val fragment: BlanksFragment, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val exerciseText = fragment.binding.root.findViewById<TextView>(R.id.exerciseText)!!
        exerciseText.movementMethod = LinkMovementMethod.getInstance()
        scope.launch { fragment.viewModel.inputText.collect { exerciseText.text = it } }
        fragment.viewModel.selectedBlankId.filterNotNull().collect { fragment.binding.userInput.textInput.requestFocus() }
    }
}

/** Hands the keyboard's state to the view model. */
class ObserveErrorsCoroutine(private val fragment: BlanksFragment, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.soundPlayer.state.collect { fragment.viewModel.showError(it) }
    }
}

/** Closes the keyboard once the answers are evaluated. */
class ObserveEvaluationCoroutine(private val fragment: BlanksFragment, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.observeEvaluation().collect {
            if (it is Result.Success) fragment.soundPlayer.hideKeyboard(fragment.binding.root)
        }
    }
}

/** Runs the view model's actions: every gap filled closes the keyboard. */
class ObserveSpeechCoroutine(private val fragment: BlanksFragment, unused: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.actions.collect {
            when (it) {
                BlanksAction.ExpressionLoadingEvent -> fragment.soundPlayer.hideKeyboard(fragment.binding.root)
            }
        }
    }
}
