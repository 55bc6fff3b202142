/*
 * Adapts a LanguageRes to the Language interface by delegating each property to the wrapped entry,
 * with no state of its own.
 */
package com.belriria.student.model.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SourceLanguage(val languageRes: LanguageRes) : Parcelable, Language {

    override val languageId: Int?
        get() = languageRes.languageId

    override val code: String
        get() = languageRes.code

    /**
     * Reads originalNameResId, not the entry's nameResId.
     */
    override val nameResId: Int
        get() = languageRes.originalNameResId

    override val defaultIconRes: Int
        get() = languageRes.imageResId

    /**
     * Shares imageResId with the default icon, so selection does not change the icon.
     * isSpecialCourse is fixed to false.
     */
    override val selectedIconRes: Int
        get() = languageRes.imageResId

    override val disabledIconRes: Int?
        get() = languageRes.disabledImageResId

    override val isSpecialCourse: Boolean
        get() = false
}
