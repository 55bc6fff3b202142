/*
 * Parcelable course node that pairs a CourseRes with an optional list of nested subcourses.
 */
package com.belriria.student.model.core

import android.os.Parcelable
import app.model.Marker
import kotlinx.parcelize.Parcelize

@Parcelize
data class Course(val courseRes : CourseRes, val subCourses : List<Course>? = null) : Marker, Parcelable
