/*
 * Base for exercise screens that links a per-exercise view model to the lesson-wide shared one. On
 * creation it saves progress for this exercise. It then hands the exercise view model the matching
 * exercise from the current lesson state, or null. Once the view exists, it starts five
 * subscriptions that each receive the fragment and run while it is started. Subclasses must have
 * both view models, the position and the id ready by onCreate, because the coroutine reads them.
 */
package com.belriria.student.feature.dashboard.learning.exercise.common

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.model.learning.exercise.Exercise
import com.belriria.student.model.learning.lesson.ExerciseLesson
import exercise.mapping.ExerciseEvaluation
import app.exercise.subscriptions.CurrentExerciseIdSubscription
import app.exercise.subscriptions.EvaluationSubscription
import app.exercise.subscriptions.ExerciseFilledSubscription
import app.exercise.subscriptions.ExerciseViewModel
import app.exercise.subscriptions.ShowCheckButtonSubscription
import app.exercise.subscriptions.ValidationCommandSubscription
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.launch
import app.lesson.action.LessonViewModel

abstract class BaseExerciseFragment<ViewModel: ExerciseViewModel<out Exercise, out ExerciseEvaluation>>: BaseFragment() {

    abstract val sharedViewModel: LessonViewModel
    abstract val exerciseViewModel: ViewModel
    abstract val exercisePosition: Long
    abstract val exerciseId: Long

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the fragment's lifecycle scope, not the view's, so this runs once per fragment
        // creation rather than per view.
        lifecycleScope.launch {
            sharedViewModel.saveProgress(exerciseId)
            // The result is null when the lesson state is not an ExerciseLesson or has no exercise
            // with this id; the null is still submitted. If ids repeat, the first match wins.
            val submitted = (sharedViewModel.observeLessonState().value as? ExerciseLesson)?.lessonItems
                ?.filterIsInstance<Exercise>()?.firstOrNull { it.id == exerciseId }
            exerciseViewModel.submitExerciseEvaluation(exercisePosition, submitted)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each subscription gets this fragment and is started through launchWhenStarted, tied to
        // the started state.
        launchWhenStarted { ValidationCommandSubscription(this@BaseExerciseFragment) }
        launchWhenStarted { EvaluationSubscription(this@BaseExerciseFragment) }
        launchWhenStarted { ExerciseFilledSubscription(this@BaseExerciseFragment) }
        launchWhenStarted { ShowCheckButtonSubscription(this@BaseExerciseFragment) }
        launchWhenStarted { CurrentExerciseIdSubscription(this@BaseExerciseFragment) }
    }
}
