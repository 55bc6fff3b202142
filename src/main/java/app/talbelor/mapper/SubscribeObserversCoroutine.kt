/*
 * Feeds the view model's selectable options into ExercisesCollector; collecting a StateFlow never
 * returns, so this suspends until cancelled.
 */
package app.talbelor.mapper

import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment

suspend fun subscribeObservers(fragment: MatchThePairsFragment) {
    fragment.viewModel.selectableOptions.collect(ExercisesCollector(fragment))
}
