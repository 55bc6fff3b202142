package app.talbelor.mapper

import app.callbacks.FragmentCallback
import app.quiz.PotentialAnswer
import com.belriria.student.custom_view.tag_cloud.AnswersView
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment
import kotlinx.coroutines.flow.FlowCollector

class ExercisesCollector(
    private val fragment: MatchThePairsFragment,
) : FlowCollector<List<PotentialAnswer>> {

    override suspend fun emit(value: List<PotentialAnswer>) {
        AnswersView.setTags(fragment.binding.answersView, value, FragmentCallback(fragment, 4), 2)
    }
}
