/*
 * Builds the expression item screen's view model by delegating to an expression view model and an
 * audio player view model. On top of those, it adds the slow-playback strategy. showExpression
 * stores the expression's audio. Each playback button press pauses the player, then lets the
 * strategy choose the speed and forward the press.
 */
package app.expression.item

import androidx.lifecycle.viewModelScope
import app.audio.playback.AudioPlayerViewModel
import app.audio.playback.SlowAudioPlaybackStrategy
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.expression.Expression
import feature.expression.ExpressionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ExpressionItemViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val expressionViewModel : ExpressionViewModel,
    private val audioPlayerViewModel : AudioPlayerViewModel,
    private val slowAudioPlaybackStrategy: SlowAudioPlaybackStrategy
) : BaseViewModelImpl(crashlytics, userRepository), ExpressionItemViewModel,
    ExpressionViewModel by expressionViewModel,
    AudioPlayerViewModel by audioPlayerViewModel {

    private val audio = MutableStateFlow<Audio?>(null)

    init {
        // The strategy gets the delegate player, not this object. Its call to
        // onPlaybackButtonClicked therefore reaches the delegate's handler instead of coming back
        // into this override.
        slowAudioPlaybackStrategy.init(viewModelScope, audioPlayerViewModel)
        audioPlayerViewModel.markAudioPlayerSet()
    }

    override val showSeekbarForPlayer = MutableStateFlow(false)

    override fun showExpression(expression: Expression) {
        setExpression(expression)
        audio.value = expression.audio
        setAudio(expression.audio)
    }

    override fun onPlaybackButtonClicked() {
        viewModelScope.launch {
            audioPlayerViewModel.pause()

            // Audio stays null until showExpression runs, so a press before then only pauses.
            audio.first()?.let {
                slowAudioPlaybackStrategy.onAudioChanged(it)
            }
        }
    }
}
