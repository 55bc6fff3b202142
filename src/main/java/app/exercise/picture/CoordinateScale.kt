/*
 * Converts between touch pixels and a 560-point square grid on each axis; pixels-to-points
 * truncates to Int, and points-to-pixels is capped at the view's size.
 */
package app.exercise.picture

//multiply with width of touch event to get the point on the 560x560grid
class CoordinateScale(val widthInPixels: Int, private val heightInPixels: Int){
    private val horizontalPointsPerPixels = (560f / widthInPixels)
    private val verticalPointsPerPixels = (560f / heightInPixels)

    fun toHorizontalPoints(pixels: Float) = (pixels * horizontalPointsPerPixels).toInt()

    /**
     * E.g. width 1120 gives 0.5 points per pixel, so point 280 maps to 560 pixels.
     */
    fun toHorizontalPixels(points: Int) = (points / horizontalPointsPerPixels).coerceAtMost(widthInPixels.toFloat())

    fun toVerticalPoints(pixels: Float) = (pixels * verticalPointsPerPixels).toInt()

    fun toVerticalPixels(points: Int) = (points / verticalPointsPerPixels).coerceAtMost(heightInPixels.toFloat())
}
