/*
 * Wraps a parent language resource together with its courses, an enabled flag and an optional
 * learned course, and exposes them through the Language interface. Most properties prefer the
 * learned course's resource and fall back to the parent language when it is absent. Parcelling is
 * written by hand, so createFromParcel must read fields in exactly the order writeToParcel writes
 * them: parent, course count and courses, enabled flag, then a presence flag followed by the
 * learned course.
 */
package com.belriria.student.model.core

import android.os.Parcel
import android.os.Parcelable

data class TargetLanguage(
    val parentLanguageRes: LanguageRes,
    val courses: List<Course>,
    val isEnabled: Boolean,
    val learnedCourse: Course? = null
) : Parcelable, Language {

    /**
     * Falls back to the parent code when there is no learned course or it has no course resource.
     */
    override val code: String
        get() = learnedCourse?.courseRes?.code ?: parentLanguageRes.code

    override val defaultIconRes: Int
        get() = parentLanguageRes.imageResId

    override val disabledIconRes: Int?
        get() = parentLanguageRes.disabledImageResId

    override val languageId: Int?
        get() {
            val courseRes = learnedCourse?.courseRes
            // The branch depends only on whether a course resource exists, so its languageId is
            // used as is and the parent id is never mixed in.
            return if (courseRes != null) courseRes.languageId else parentLanguageRes.languageId
        }

    /**
     * A learned course replaces the name only when it is special; an ordinary learned course still
     * shows the parent's name.
     */
    override val nameResId: Int
        get() = if (isSpecialCourse) {
            learnedCourse?.courseRes?.nameResId ?: parentLanguageRes.nameResId
        } else {
            parentLanguageRes.nameResId
        }

    override val selectedIconRes: Int
        get() = if (isSpecialCourse) {
            learnedCourse?.courseRes?.languageImageResId ?: parentLanguageRes.imageResId
        } else {
            parentLanguageRes.imageResId
        }

    /**
     * False when there is no learned course or no course resource.
     */
    override val isSpecialCourse: Boolean
        get() = learnedCourse?.courseRes?.isSpecial ?: false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        parentLanguageRes.writeToParcel(dest, flags)

        // The size goes first so the reader knows how many courses follow.
        dest.writeInt(courses.size)
        courses.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeInt(if (isEnabled) 1 else 0)

        // A 0/1 marker precedes the optional course; createFromParcel reads it to decide between
        // null and reading a Course.
        if (learnedCourse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            learnedCourse.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TargetLanguage> {
        override fun createFromParcel(parcel: Parcel): TargetLanguage {
            val parentLanguageRes = kotlinx.parcelize.parcelableCreator<LanguageRes>().createFromParcel(parcel)

            val courses = ArrayList<Course>()
            parcel.readInt().also { size ->
                for (i in 0 until size) {
                    val course = kotlinx.parcelize.parcelableCreator<Course>().createFromParcel(parcel)

                    courses.add(course)
                }
            }

            // Any nonzero value reads back as true.
            val isEnabled = parcel.readInt() != 0

            val learnedCourse = if (parcel.readInt() == 0) {
                null
            } else {
                kotlinx.parcelize.parcelableCreator<Course>().createFromParcel(parcel)
            }

            return TargetLanguage(parentLanguageRes, courses, isEnabled, learnedCourse)
        }

        override fun newArray(size: Int): Array<TargetLanguage?> {
            return arrayOfNulls(size)
        }

    }
}
