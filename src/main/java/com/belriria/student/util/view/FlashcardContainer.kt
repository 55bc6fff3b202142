package com.belriria.student.util.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class FlashcardContainer(context: Context, attr: AttributeSet?) :
    FrameLayout(context, attr, 0) {

    // The height spec is turned into an upper bound, so the card can be shorter than the space given.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The mode is replaced even when it is UNSPECIFIED, so an UNSPECIFIED spec of size 0 caps
        // the height at 0.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.AT_MOST
            )
        )
    }
}
