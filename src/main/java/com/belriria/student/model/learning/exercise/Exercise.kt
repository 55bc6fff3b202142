/*
 * Common exercise fields shared by the exercise classes, which can be parceled and used as a
 * lesson marker and lesson flow progress item.
 */
package com.belriria.student.model.learning.exercise

import app.lesson.progress2.LessonFlowProgressItem
import app.lesson.progress2.LessonMarker
import app.model.ExerciseType
import android.os.Parcelable
import com.belriria.student.model.core.TargetLanguage
import kotlinx.parcelize.Parcelize

/**
 * The class and its properties are open so the data-class subclasses can override each field.
 */
@Parcelize
open class Exercise(
    open val id: Long,
    open val type: ExerciseType,
    open val instructions: String,
    open val targetLanguage: TargetLanguage,
    open val sessionId: String,
) : Parcelable, LessonMarker, LessonFlowProgressItem
