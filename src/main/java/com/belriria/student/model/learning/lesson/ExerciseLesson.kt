/*
 * Represents a lesson built from an ordered list of lesson markers and copies it across Android
 * Parcels by hand. Two lazy views come from that list: the first LessonContent item, which also
 * backs the inherited content property, and a flat list of progress items. writeToParcel and the
 * CREATOR must keep the same field order, because a Parcel carries no field names.
 */
package com.belriria.student.model.learning.lesson

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.common.annotation.KeepName
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage

import app.lesson.progress2.LessonFlowProgressItem
import app.lesson.progress2.LessonMarker

@KeepName
data class ExerciseLesson(
    override val id: Long,
    override val name: String,
    override val title: String? = null,
    override val targetLanguage: TargetLanguage,
    override val type: LessonType,
    override val hasVideo: Boolean,
    override val isChatbotExpressionLearner: Boolean,
    override val sessionId: String,
    override val streak: EarnedStreak?,
    val lessonItems: List<LessonMarker>
) : Lesson(
    id = id,
    name = name,
    title = title,
    targetLanguage = targetLanguage,
    type = type,
    hasVideo = hasVideo,
    isChatbotExpressionLearner = isChatbotExpressionLearner,
    sessionId = sessionId,
    streak = streak,
),
    Parcelable {
    /**
     * Computed once, on first access. It stays null when the list is empty or holds no
     * LessonContent. It is declared in the body, so it is left out of the data class's equals,
     * hashCode and copy.
     */
    val lessonContent: LessonContent? by lazy {
        val findLessonContent = lessonItems.firstOrNull { it is LessonContent }
        findLessonContent as? LessonContent
    }
    override val content: LessonContent?
        get() = lessonContent

    // Flash cards contribute one progress item per expression; every other item counts once.
    val lessonFlowProgressItemList: List<LessonFlowProgressItem> by lazy {
        buildList {
            lessonItems.forEach {
                if(it is FlashCards){
                    it.expressions.forEach { expr ->
                        add(expr)
                    }
                }else{
                    // Every marker other than FlashCards must also implement
                    // LessonFlowProgressItem, or this cast throws ClassCastException when the list
                    // is first read. Example: a LessonContent, a FlashCards with 3 expressions and
                    // one other marker yield 5 items.
                    add(it as LessonFlowProgressItem)
                }
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(title)
        targetLanguage.writeToParcel(dest, flags)
        type.writeToParcel(dest, flags)
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (hasVideo) 1 else 0)
        dest.writeInt(if (isChatbotExpressionLearner) 1 else 0)
        dest.writeString(sessionId)
        // The streak is copied to a local so the null check can smart-cast it. A leading 1 or 0
        // tells the reader whether streak data follows.
        val currentStreak = streak
        if (currentStreak == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentStreak.writeToParcel(dest, flags)
        }
        // The count goes first so the reader knows how many values to read. writeValue tags each
        // item with its type, so markers of mixed classes come back as their own class.
        dest.writeInt(lessonItems.size)
        lessonItems.forEach {
            dest.writeValue(it)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ExerciseLesson> =
            object : Parcelable.Creator<ExerciseLesson> {
                override fun createFromParcel(input: Parcel): ExerciseLesson {
                    val id = input.readLong()
                    // A null name or session id fails here with NullPointerException, so both must
                    // be non-null when written.
                    val name = input.readString()!!
                    val title = input.readString()
                    val targetLanguage = TargetLanguage.CREATOR.createFromParcel(input)
                    val lessonType = kotlinx.parcelize.parcelableCreator<LessonType>().createFromParcel(input)
                    val hasVideo = input.readInt() != 0
                    val isChatbotExpressionLearner = input.readInt() != 0
                    val sessionId = input.readString()!!
                    val streak = with(input.readInt()) {
                        if (this != 0) EarnedStreak.CREATOR.createFromParcel(input)
                        else null
                    }
                    val lessonItemsSize = input.readInt()
                    val lessonItems = ArrayList<LessonMarker>(lessonItemsSize).also { list ->
                        repeat(lessonItemsSize) {
                            // This class's class loader is used to find the item classes. Every
                            // value must be a LessonMarker, or the cast throws.
                            val item = input.readValue(ExerciseLesson::class.java.classLoader) as LessonMarker
                            list.add(item)
                        }
                    }
                    return ExerciseLesson(
                        id,
                        name,
                        title,
                        targetLanguage,
                        lessonType,
                        hasVideo,
                        isChatbotExpressionLearner,
                        sessionId,
                        streak,
                        lessonItems
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<ExerciseLesson>(size)
            }
    }
}
