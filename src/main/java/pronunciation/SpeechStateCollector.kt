/*
 * Reacts to speech-recognizer state changes by animating out or stopping the record button's pulse
 * background.
 */
package pronunciation

import kotlinx.coroutines.flow.FlowCollector
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment
import speech.engine.ErrorResultHolder

internal class SpeechStateCollector(private val fragment: PronunciationFragment) :
    FlowCollector<ErrorResultHolder?> {
    override suspend fun emit(value: ErrorResultHolder?) {
        // Only ErrorResultHolder.None animates the pulse out; any other state, null included,
        // cancels the animation instead.
        if (value == ErrorResultHolder.None) {
            fragment.animationRunner.animateOutWithoutListener(fragment.binding.recordButtonPulseBackground)
        } else {
            fragment.animationRunner.cancelAnimation(fragment.binding.recordButtonPulseBackground)
        }
    }
}
