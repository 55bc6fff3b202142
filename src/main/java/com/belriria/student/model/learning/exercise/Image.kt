/*
 * Wraps an image URL as a parcelable value, its parceling code generated.
 */
package com.belriria.student.model.learning.exercise

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(val url: String) : Parcelable
