/*
 * Animates the fragment's label to each non-null feedback answer. collect filters nulls out of the
 * view model's feedback flow and hands each PotentialAnswer to a private collector. That collector
 * passes the answer's text, the root layout and the label to animateTextChange.
 */
package app.exercise.picture

import app.quiz.PotentialAnswer
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

object PictureFinderLabelCollector {

    suspend fun collect(fragment: PictureFinderFragment) {
        fragment.viewModel.observeFeedback().filterNotNull().collect(LabelAnimationCollector(fragment))
    }

    private class LabelAnimationCollector(private val fragment: PictureFinderFragment): FlowCollector<PotentialAnswer> {
        override suspend fun emit(value: PotentialAnswer) {
            fragment.pictureState.animateTextChange(fragment.binding.rootLayout, fragment.binding.label, value.text)
        }
    }
}
