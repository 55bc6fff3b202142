/*
 * Draws a text label for each evaluated picture option on a rounded background, with the text
 * coloured by whether the option is correct. Each label is centred vertically on the option's
 * startY. Horizontally it is centred over the option's pixel span, unless that would cross an
 * edge. In that case it is right-aligned to endX or left-aligned to startX instead. The background
 * and the text take the same three-way choice, with offsets that differ by the padding constants.
 * Like the border drawable, it needs onBoundsChange to run before draw so the coordinate scale
 * exists.
 */
package app.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.withTranslation
import drawable.BaseDrawable
import com.belriria.student.R
import kotlin.math.ceil

class ResultLabelDrawable(
        private val context: Context,
        private val pictureItems: List<app.exercise.picture.EvaluatedGraphicalOption>
) : BaseDrawable() {

    private lateinit var coordinateTransformation: app.exercise.picture.CoordinateScale

    private val radiusSizeForBg = context.resources.getDimension(R.dimen.rsize_18)
    /**
     * May be null if the font cannot be loaded, in which case the paint keeps its default
     * typeface.
     */
    private val typeFace = ResourcesCompat.getFont(context, R.font.roboto_slab_bold)
    private val textPaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = context.resources.getDimension(R.dimen.rsize_40)
        typeface = typeFace
        color = ContextCompat.getColor(context, R.color.picture_border_success)
    }
    private val labelPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.picture_label_bg)
    }

    override fun draw(canvas: Canvas) {
        pictureItems.forEach {
            val labelText = it.text
            // Option width in pixels, used only to centre the label over the option.
            val itemWidth =
                    coordinateTransformation.toHorizontalPixels(it.endX) - coordinateTransformation.toHorizontalPixels(
                            it.startX
                    )
            // Rounded up so the layout width is never narrower than the measured text.
            val labelWidth = ceil(textPaint.measureText(labelText)).toInt()
            // The shared paint is recoloured per item before the layout is built from it.
            textPaint.color = ContextCompat.getColor(
                    context, if (it.isCorrect) R.color.picture_border_success else R.color.picture_border_error
            )
            val staticLayout: Layout =
                    if (Build.VERSION.SDK_INT >= 23) StaticLayout.Builder
                            .obtain(labelText, 0, labelText.length, textPaint, labelWidth)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setTextDirection(TextDirectionHeuristics.LTR)
                            .build()
                    else StaticLayout(
                            labelText,
                            textPaint,
                            labelWidth,
                            Layout.Alignment.ALIGN_NORMAL,
                            1f,
                            1f,
                            false
                    )
            // Positive when the label is wider than the option; half of it is shifted left to
            // centre the label.
            val widthDifference = (labelWidth - itemWidth).toInt()

            // Show the background
            canvas.save()
            // Example with widthInPixels 1000 and labelWidth 200: startX at 900 gives 900+200+20 >
            // 1000, so the box ends at endX. If startX is at 400 and endX at 500, then
            // widthDifference is 100 and the box starts at 400-50-20 = 330. That box is 240 wide,
            // spanning 330–570 around the centre at 450.
            val backgroundXTranslation =
                    if (coordinateTransformation.toHorizontalPixels(it.startX) +
                            labelWidth +
                            borderPadding >
                            coordinateTransformation.widthInPixels) {
                        coordinateTransformation.toHorizontalPixels(it.endX) - labelWidth -
                                2 * backgroundPadding
                    } else if (coordinateTransformation.toHorizontalPixels(it.startX) -
                            widthDifference / 2 -
                            borderPadding < 0
                    ) {
                        coordinateTransformation.toHorizontalPixels(it.startX)
                    } else {
                        coordinateTransformation.toHorizontalPixels(it.startX) -
                                widthDifference / 2 -
                                borderPadding
                    }
            // The box top sits labelPadding above the text top, so the padding constants centre
            // the box on startY.
            canvas.translate(
                    backgroundXTranslation,
                    coordinateTransformation.toVerticalPixels(it.startY) -
                            staticLayout.height / 2f -
                            labelPadding
            )
            // Box is labelWidth+40 wide and layout height+40 tall, leaving backgroundPadding
            // around the text on each side.
            canvas.drawRoundRect(
                    RectF(
                            0f,
                            0f,
                            labelWidth + 2 * backgroundPadding,
                            staticLayout.height + 2 * backgroundPadding
                    ),
                    radiusSizeForBg,
                    radiusSizeForBg,
                    labelPaint
            )
            canvas.restore();

            // Show the label
            var xTranslation = 0f
            // Same edge tests as the background, so the text lands textPadding inside whichever
            // box edge was chosen. In the centred example above, x = 400-50 = 350, which is 20 px
            // inside the box starting at 330.
            if (coordinateTransformation.toHorizontalPixels(it.startX) +
                    labelWidth +
                    borderPadding >
                    coordinateTransformation.widthInPixels) {
                xTranslation = coordinateTransformation.toHorizontalPixels(it.endX) - labelWidth -
                        textPadding
            } else if (coordinateTransformation.toHorizontalPixels(it.startX) -
                    widthDifference / 2 -
                    borderPadding < 0
            ) {
                xTranslation = coordinateTransformation.toHorizontalPixels(it.startX) + textPadding
            } else {
                xTranslation = coordinateTransformation.toHorizontalPixels(it.startX) -
                        widthDifference / 2f
            }
            // Unlike the background, no labelPadding is subtracted, so the text's vertical centre
            // lies exactly on startY.
            canvas.withTranslation(
                    xTranslation,
                    coordinateTransformation.toVerticalPixels(it.startY) -
                            staticLayout.height / 2f
            ) {
                staticLayout.draw(this)
            }
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        coordinateTransformation = app.exercise.picture.CoordinateScale(bounds.width(), bounds.height())
    }

    companion object {
        /**
         * All four paddings are 20, which keeps the text inset evenly inside its background.
         */
        private const val labelPadding = 20f
        private const val textPadding = 20f
        private const val borderPadding = 20f
        private const val backgroundPadding = 20f
    }
}
