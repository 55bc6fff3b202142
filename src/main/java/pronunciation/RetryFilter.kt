package pronunciation

import kotlinx.coroutines.flow.FlowCollector
import com.belriria.student.feature.dashboard.learning.exercise.pronunciation.PronunciationFragment

// Passes on only the retry requests that target the exercise currently shown.
internal class RetryFilter<T>(private val upstream: FlowCollector<T>, private val fragment: PronunciationFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-Long value throws here.
        val exerciseId: Long? = value as Long?
        if (exerciseId == fragment.viewModel.observeCurrentExercise().value?.id) {
            upstream.emit(value)
        }
    }
}
