/*
 * A custom View that turns touch points into Coordinate values for the picture-finder view model.
 * attachViewModel stores the view model, sets a TouchIndicatorDrawable as the background, installs
 * the touch listener and starts overlay initialization while the lifecycle is at least started.
 * onMeasure rebuilds the CoordinateScale on every measure pass, and toCoordinate needs at least
 * one pass to have happened.
 */
package com.belriria.student.feature.dashboard.learning.exercise.picture_finder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.drawing.TouchIndicatorDrawable
import app.model.Coordinate
import app.exercise.picture.CoordinateScale
import app.exercise.picture.OverlayInitCoroutine
import app.exercise.picture.PictureFinderTouchListener
import app.exercise.picture.PictureFinderViewModel

class PictureFinderOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private lateinit var coordinateTransformation: CoordinateScale

    /**
     * Null until attachViewModel runs.
     */
    internal var pictureFinderViewModel : PictureFinderViewModel? = null
    internal val touchIndicatorDrawable = TouchIndicatorDrawable(context)
    /**
     * Built at construction with this view, but it only takes effect once attachViewModel sets it
     * as the listener.
     */
    private val onTouchListener = PictureFinderTouchListener(this)

    // Converts a touch point into a coordinate using the transformation set up in onMeasure
    internal fun toCoordinate(point: PointF): Coordinate {
        // Throws UninitializedPropertyAccessException if called before the first onMeasure.
        val x = coordinateTransformation.toHorizontalPoints(point.x)
        val y = coordinateTransformation.toVerticalPoints(point.y)
        return Coordinate(x, y)
    }

    /**
     * The lint warning is suppressed because the view sets an OnTouchListener without overriding
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun attachViewModel(viewModel: PictureFinderViewModel, coroutineScope: LifecycleCoroutineScope) {
        this.pictureFinderViewModel = viewModel
        background = touchIndicatorDrawable
        setOnTouchListener(onTouchListener)
        // launchWhenStarted suspends the block while the lifecycle is below STARTED and resumes it
        // once started again.
        coroutineScope.launchWhenStarted { OverlayInitCoroutine().initializeOverlay(viewModel, this@PictureFinderOverlay) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val horizontalSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED)
        val verticalSpec = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED)
        // Replaced on every measure pass, so later conversions use the specs from the latest
        // measurement.
        coordinateTransformation = CoordinateScale(horizontalSpec, verticalSpec)
    }
}
