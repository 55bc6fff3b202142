/*
 * Runs true-or-false-picture exercises on the image-descriptor screen. It takes its ids from
 * navigation arguments and exposes a view model typed to TrueOrFalsePictureExercise through
 * exerciseViewModel.
 */
package com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture

import androidx.navigation.fragment.navArgs
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import com.belriria.student.model.learning.exercise.TrueOrFalsePictureExercise
import app.exercise.subscriptions.ExerciseViewModel
import app.dashboard.imagedescriptor.ImageDescriptorView
import feature.truefalsepicture.TrueOrFalsePictureFragmentArgs

class TrueOrFalsePictureFragment : ImageDescriptorFragment() {

    private val args by navArgs<TrueOrFalsePictureFragmentArgs>()

    /**
     * Lateinit, so it must be assigned before the base fragment reads exerciseViewModel, or access
     * throws.
     */
    override lateinit var viewModel: ImageDescriptorView<TrueOrFalsePictureExercise>

    /**
     * The position comes from the lessonId navigation argument.
     */
    override val exercisePosition: Long get() = args.lessonId

    override val exerciseId: Long get() = args.exerciseId

    override val exerciseViewModel: ImageDescriptorView<TrueOrFalsePictureExercise> get() = viewModel
}
