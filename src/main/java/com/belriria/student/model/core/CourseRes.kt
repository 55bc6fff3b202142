package com.belriria.student.model.core

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belriria.student.R

/**
 * A course of a target language (see [Course]): the general course of the language, or a special one (English
 * for public administration, English for special purposes and its fields).
 *
 * [code] is what the server knows the course by (the user's target language code while it is learned);
 * [languageId] is the id of its progress, where the server has one.
 */
enum class CourseRes(
    val code: String,
    @StringRes val nameResId: Int,
    @StringRes val descriptionResId: Int?,
    val languageId: Int?,
    val isSpecial: Boolean,
    @DrawableRes val defaultIconResId: Int,
    @DrawableRes val selectedIconResId: Int = defaultIconResId,
    @DrawableRes val languageImageResId: Int = selectedIconResId,
) {
    EN("en", R.string.country_en, R.string.course_en_description, 1, false, R.drawable.ic_en),
    EN_PA("en_pa", R.string.course_en_pa, R.string.course_en_pa_description, null, true, R.drawable.ic_course_en_pa),
    EN_SP("en_sp", R.string.course_en_sp, R.string.course_en_sp_description, null, true, R.drawable.ic_course_en_sp),
    EN_SP_BUSINESS(
        "en_sp_business", R.string.course_en_sp_business, R.string.course_en_sp_business_description, null, true,
        R.drawable.ic_course_en_sp_business,
    ),
    EN_SP_MEDICAL(
        "en_sp_medical", R.string.course_en_sp_medical, R.string.course_en_sp_medical_description, null, true,
        R.drawable.ic_course_en_sp_medical,
    ),
    EN_SP_LEGAL(
        "en_sp_legal", R.string.course_en_sp_legal, R.string.course_en_sp_legal_description, null, true,
        R.drawable.ic_course_en_sp_legal,
    ),
    EN_SP_ACADEMY(
        "en_sp_academy", R.string.course_en_sp_academy, R.string.course_en_sp_academy_description, null, true,
        R.drawable.ic_course_en_sp_academy,
    ),
    EN_SP_TOURISM(
        "en_sp_tourism", R.string.course_en_sp_tourism, R.string.course_en_sp_tourism_description, null, true,
        R.drawable.ic_course_en_sp_tourism,
    ),
    EN_SP_IT(
        "en_sp_it", R.string.course_en_sp_it, R.string.course_en_sp_it_description, null, true,
        R.drawable.ic_course_en_sp_it,
    ),
    EN_SP_TECHNICAL(
        "en_sp_technical", R.string.course_en_sp_technical, R.string.course_en_sp_technical_description, null, true,
        R.drawable.ic_course_en_sp_technical,
    ),
    EN_SP_CATERING(
        "en_sp_catering", R.string.course_en_sp_catering, R.string.course_en_sp_catering_description, null, true,
        R.drawable.ic_course_en_sp_catering,
    ),
    EN_SP_ENGINEERING(
        "en_sp_engineering", R.string.course_en_sp_engineering, R.string.course_en_sp_engineering_description, null,
        true, R.drawable.ic_course_en_sp_engineering,
    ),
    EN_SP_VETERINARY(
        "en_sp_veterinary", R.string.course_en_sp_veterinary, R.string.course_en_sp_veterinary_description, null,
        true, R.drawable.ic_course_en_sp_veterinary,
    ),
}
