/*
 * Extends the AppCompat edit text so that a caller-supplied callback hears each selection change
 * after the base class has handled it.
 */
package com.belriria.student.feature.user_input

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that notifies [onSelectionChangedListener] whenever its selection changes.
 */
class SelectionAwareEditText : AppCompatEditText {

    /**
     * Receives the start and end offsets of the selection; while null, changes go unreported.
     */
    var onSelectionChangedListener: ((Int, Int) -> Unit)? = null

    /**
     * Passes the platform editTextStyle as the default style, so the view looks like a standard
     * edit text.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        android.R.attr.editTextStyle
    )

    override fun onSelectionChanged(start: Int, end: Int) {
        super.onSelectionChanged(start, end)
        onSelectionChangedListener?.invoke(start, end)
    }
}
