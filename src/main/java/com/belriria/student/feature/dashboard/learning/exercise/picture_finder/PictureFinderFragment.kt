/*
 * Shows a picture-finder exercise. onCreateView inflates a data-bound layout wired to this
 * exercise's view model and to the shared lesson view model. onViewCreated attaches the overlay to
 * the view model and starts three collectors, each given the fragment itself. loadImage uses Glide
 * and a shimmer container to put a center-cropped, rounded-corner picture into the binding's image
 * view. The exercise id and position come from navigation arguments.
 */
package com.belriria.student.feature.dashboard.learning.exercise.picture_finder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import binding.PictureFinderBinding
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.common.BaseExerciseFragment
import fragmentlaunch.launchWhenStarted
import app.lesson.action.LessonViewModel
import app.exercise.picture.PictureFinderExerciseCollector
import app.exercise.picture.PictureFinderFragmentArgs
import app.exercise.picture.PictureFinderHintCollector
import app.exercise.picture.PictureFinderLabelCollector
import app.exercise.picture.PictureFinderViewModel
import app.exercise.picture.TextChangeAnimation
import shimmer.ShimmerImageLoader

class PictureFinderFragment : BaseExerciseFragment<PictureFinderViewModel>() {

    override lateinit var viewModel: PictureFinderViewModel
    private var currentBinding: PictureFinderBinding? = null
    /**
     * Throws NullPointerException outside the span from onCreateView to onDestroyView, so anything
     * using it, loadImage included, must run only while the view exists.
     */
    val binding: PictureFinderBinding get() = currentBinding!!

    private val argsDelegate: NavArgsLazy<PictureFinderFragmentArgs> = navArgs()
    override val exerciseId: Long get() {
        return argsDelegate.value.exerciseId
    }
    override val exercisePosition: Long get() {
        return argsDelegate.value.lessonId
    }

    /**
     * Like viewModel, this must be set before onCreateView binds it.
     */
    override lateinit var sharedViewModel: LessonViewModel

    override val exerciseViewModel: PictureFinderViewModel get() = viewModel

    /**
     * Must be assigned before loadImage is first called.
     */
    lateinit var requestManager: RequestManager

    lateinit var pictureState: TextChangeAnimation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: PictureFinderBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_picture_finder,container, false)
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.sharedViewModel = sharedViewModel
        return currentBinding!!.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the view lifecycle scope, so the overlay's initialization coroutine belongs to
        // this view rather than to the fragment.
        currentBinding!!.overlay.attachViewModel(viewModel, viewLifecycleOwner.lifecycleScope)

        // Each collector gets its own coroutine, so they run side by side and none waits for
        // another to finish.
        launchWhenStarted { PictureFinderExerciseCollector.collect(this@PictureFinderFragment) }
        launchWhenStarted { PictureFinderLabelCollector.collect(this@PictureFinderFragment) }
        launchWhenStarted { PictureFinderHintCollector.collect(this@PictureFinderFragment) }
    }

    internal fun loadImage(url: String?) {
        binding.run {
            // The dimension in pixels is truncated to Int because RoundedCorners takes an integer
            // radius.
            val corner = resources.getDimension(R.dimen.corner_radius).toInt()
            val options = RequestOptions()
            // Transformations apply in order: the image is first cropped to fill the view, then
            // its corners are rounded.
            options.transform(CenterCrop(),
                RoundedCorners(corner))
            ShimmerImageLoader.loadImage(pictureContent.shimmerLayout, requestManager, pictureContent.image, url, R.drawable.drawable_shimmer_1, options)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the binding is dropped here, binding and loadImage throw until the next
        // onCreateView.
        currentBinding = null
    }
}
