/*
 * Draws rounded backgrounds behind the spans of its text, then draws the text itself over them. A
 * TextRoundedBgHelper is built once in init from the attributes read by TextRoundedBgStyle. onDraw
 * gives the helper the span layout in text-area coordinates, restores the canvas, and then lets
 * the superclass paint the glyphs on top.
 */
package com.belriria.student.feature.dashboard.learning.exercise.common.gap_in_text

import android.content.Context
import android.graphics.Canvas
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import roundedbg.TextRoundedBgHelper
import roundedbg.TextRoundedBgStyle

/**
 * Passes the platform text view style as the default style attribute, so theme-level text view
 * styling still applies.
 */
class GapTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(
        context,
        attributeSet,
        android.R.attr.textViewStyle
    ) {

    private val textRoundedBgHelper: TextRoundedBgHelper

    init {
        // Reads every background and stroke setting from the XML attributes, and each one is
        // copied into the helper one by one.
        val style = TextRoundedBgStyle(context, attributeSet)
        textRoundedBgHelper = TextRoundedBgHelper(
            r = style.r,
            rt = style.rt,
            rOuter = style.rOuter,
            rtOuter = style.rtOuter,
            bgColor = style.bgColor,
            strokeSize = style.strokeSize,
            strokeColor = style.strokeColor,
            textColor = style.textColor,
            showIntermediate = style.showIntermediate,
            simple = style.simple,
            textHorizontalMargin = style.textHorizontalMargin,
            textHorizontalPadding = style.textHorizontalPadding,
            preserveColor = style.preserveColor,
            drawTopPadding = style.drawTopPadding,
            verticalClear = style.verticalClear,
            drawBorders = style.drawBorders,
            drawBackground = style.drawBackground,
            squareBlockOnTop = style.squareBlockOnTop,
            borderColor = style.borderColor,
            borderWidth = style.borderWidth,
            paddingTop = style.paddingTop,
            paddingBottom = style.paddingBottom,
            enableLetterSpacing = style.enableLetterSpacing,
            allPaddingsPercent = style.allPaddingsPercent,
            minHeight = style.minHeight,
            exactHeight = style.exactHeight
        )
    }

    override fun onDraw(canvas: Canvas) {
        val leftOffset = this.totalPaddingLeft.toFloat()
        val topOffset = this.totalPaddingTop.toFloat()

        // Kept as a local copy because the layout is null until the view has been measured.
        val layout = layout
        // Only Spanned text carries the spans the helper decorates, so plain text skips the
        // background pass.
        if (text is Spanned && layout != null) {
            val saveCount = canvas.save()
            // Layout coordinates are relative to the text area, so the canvas is shifted by the
            // full padding before the helper draws.
            canvas.translate(leftOffset, topOffset)

            try {
                textRoundedBgHelper.draw(
                    canvas as Canvas,
                    text as Spanned,
                    this.layout
                )
            } finally {
                // Runs in finally so that a throwing helper does not leave the canvas translated
                // for the superclass draw below.
                canvas.restoreToCount(saveCount)
            }
        }
        // Called after the backgrounds so the text is painted over them, not hidden under them.
        super.onDraw(canvas)
    }
}
