/*
 * Collects the view model's feedback text and writes each emitted value into the feedback view.
 */
package app.dalsalix

import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment

internal suspend fun subscribeObservers(fragment: DalsaLixFragment) {
    fragment.viewModel.feedbackText.collect { it: String -> fragment.binding.feedbackTextView.setText(it) }
}
