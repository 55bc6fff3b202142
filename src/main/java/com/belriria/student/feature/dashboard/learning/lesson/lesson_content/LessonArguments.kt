/*
 * Bundles a lesson's identifiers and type into one Parcelable value so it can be written into a
 * Parcel, such as a Bundle.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_content

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.common.annotation.KeepName
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import com.belriria.student.model.core.LessonType

import kotlinx.parcelize.Parcelize

/**
 * Only lessonType must be given; the other four fields default to null.
 */
@KeepName
@Parcelize
data class LessonArguments(
    val lessonId: Long? = null,
    val lessonType: LessonType,
    val assignmentId: String? = null,
    val practiceLessonType: ExpressionListType? = null,
    val lessonsUpdatedAt: Long? = null
): Parcelable
