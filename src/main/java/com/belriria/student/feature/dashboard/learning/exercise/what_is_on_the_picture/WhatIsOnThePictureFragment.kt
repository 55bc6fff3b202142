/*
 * Wires an image-description exercise into the shared ImageDescriptorFragment base. The exercise
 * id and position come from navigation arguments, and the exercise view model comes from a
 * lateinit property.
 */
package com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture

import androidx.navigation.fragment.navArgs
import app.dashboard.imagedescriptor.ImageDescriptorView
import app.exercise.subscriptions.ExerciseViewModel
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import com.belriria.student.model.learning.exercise.WhatIsOnThePictureExercise
import whatisonthepicture.WhatIsOnThePictureFragmentArgs

class WhatIsOnThePictureFragment : ImageDescriptorFragment() {

    /**
     * exerciseViewModel just returns this, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: ImageDescriptorView<WhatIsOnThePictureExercise>

    private val args: WhatIsOnThePictureFragmentArgs by navArgs()

    override val exerciseId: Long get() = args.exerciseId
    override val exercisePosition: Long get() = args.exercisePosition
    override val exerciseViewModel: ImageDescriptorView<WhatIsOnThePictureExercise> get() = viewModel

}
