/*
 * Contract for a selectable language, exposing its code, a string-resource name, drawable icons
 * for each display state and a special-course flag.
 */
package com.belriria.student.model.core

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.model.Marker

interface Language : Marker, Parcelable {

    /**
     * Nullable, so an implementation may have no numeric id.
     */
    val languageId: Int?

    val code: String

    @get:StringRes
    val nameResId: Int

    @get:DrawableRes val defaultIconRes : Int

    @get:DrawableRes val selectedIconRes : Int

    @get:DrawableRes val disabledIconRes : Int?

    val isSpecialCourse : Boolean
}
