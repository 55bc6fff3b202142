/*
 * Holds one expression as state and toggles its favourite status with an optimistic update. A
 * click flips isFavourite locally and asks the repository. The state is then replaced with the
 * repository's result, or restored to the original on error, and isFavourite follows the
 * expression flow. An in-progress flag drops clicks until the request completes. The replace mode
 * is passed to the repository and also picks the haptic pattern played at the end.
 */
package feature.expression

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.expression.repository.ExpressionRepository
import app.user.repository.UserRepository
import haptics.ToggleOnFeedback as ExpressionVibration
import haptics.ToggleOffFeedback as TranslationVibration
import haptics.Vibrator2
import com.belriria.student.model.learning.expression.Expression
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ExpressionViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val expressionRepository: ExpressionRepository,
    private val vibrator: Vibrator2
) : BaseViewModelImpl(crashlytics, userRepository),
    ExpressionViewModel {

    private var replaceTranslationWithExpression = false

    private val _expression = MutableStateFlow<Expression?>(null)
    override val expression = _expression.asStateFlow()

    /**
     * mapNotNull skips the initial null expression, so the flag stays false until an expression is
     * set.
     */
    override val isFavourite = expression
        .mapNotNull { it?.isFavourite }
        .stateIn(viewModelScope, whileViewSubscribed, false)

    private val isRequestInProgress = MutableStateFlow(false)

    override fun onFavouriteButtonClicked() {
        if (isRequestInProgress.value) {
            return
        }

        viewModelScope.launch {
            isRequestInProgress.value = true
            // Suspends until an expression has been set, so a click before setExpression waits
            // rather than failing.
            val originalExpression = expression.filterNotNull().first()
            val updatedExpression = originalExpression.copy(isFavourite = !originalExpression.isFavourite)
            _expression.value = updatedExpression

            expressionRepository
                .favouriteExpression(originalExpression.id, replaceTranslationWithExpression)
                .catchErrors {
                    // Restores the state from before the optimistic update
                    _expression.value = originalExpression
                    false
                }
                .onCompletion {
                    isRequestInProgress.value = false
                    // Runs after success, error or cancellation alike, since onCompletion fires on
                    // any completion.
                    vibrator.vibrate(
                        if (replaceTranslationWithExpression) {
                            ExpressionVibration
                        } else {
                            TranslationVibration
                        }
                    )
                }
                .collect { _expression.value = it }
        }
    }

    override fun enableReplaceTranslationWithExpression() {
        // One-way: nothing resets it, and each click reads its current value.
        replaceTranslationWithExpression = true
    }

    override fun setExpression(expression: Expression) {
        _expression.value = expression
    }
}
