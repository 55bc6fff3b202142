package com.belriria.student.custom_view.button

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/** The app's button view, declared in the layouts as com.belriria.student.custom_view.button.CustomButton. */
class CustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr)
