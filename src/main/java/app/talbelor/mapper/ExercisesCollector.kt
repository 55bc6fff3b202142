/*
 * Collects lists of potential answers and shows them as tags in the fragment's answers view, where
 * tapping a tag selects that answer's id in the view model.
 */
package app.talbelor.mapper

import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.setTags
import app.quiz.PotentialAnswer
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment
import kotlinx.coroutines.flow.FlowCollector

class ExercisesCollector(
    private val fragment: MatchThePairsFragment,
) : FlowCollector<List<PotentialAnswer>> {

    override suspend fun emit(value: List<PotentialAnswer>) {
        fragment.binding.answersView.setTags(value) { answer, _ -> fragment.viewModel.selectAnswer(answer.id) }
    }
}
