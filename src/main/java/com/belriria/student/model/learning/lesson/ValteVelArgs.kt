/*
 * A parcelable bundle of a lesson's type, target language, optional content and two boolean flags.
 * It is written field by field in a fixed order, and createFromParcel reads it back in exactly
 * that order.
 */
package com.belriria.student.model.learning.lesson

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage

@KeepName
data class ValteVelArgs(
    val lessonType: LessonType,
    val targetLanguage: TargetLanguage,
    val content: LessonContent?,
    val hasVideo: Boolean,
    val isChatbotExpressionLearner: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        lessonType.writeToParcel(dest, flags)
        targetLanguage.writeToParcel(dest, flags)
        // Content is optional, so a flag comes first: 0 alone for null, or 1 followed by the
        // content.
        content.also { content ->
            if (content == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                content.writeToParcel(dest, flags)
            }
        }
        // Booleans are written as 1 or 0, and on reading any nonzero value counts as true.
        dest.writeInt(if (hasVideo) 1 else 0)
        dest.writeInt(if (isChatbotExpressionLearner) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ValteVelArgs> {
        override fun createFromParcel(source: Parcel): ValteVelArgs {
            // The lesson type is read through the creator that kotlinx.parcelize generates, paired
            // with the lessonType.writeToParcel call above. It must come first to match the write
            // order.
            val lessonType = kotlinx.parcelize.parcelableCreator<LessonType>().createFromParcel(source)
            val targetLanguage = TargetLanguage.CREATOR.createFromParcel(source)
            val content = if (source.readInt() == 0) null else LessonContent.CREATOR.createFromParcel(source)
            val hasVideo = source.readInt() != 0
            val isChatbotExpressionLearner = source.readInt() != 0

            return ValteVelArgs(lessonType, targetLanguage, content, hasVideo, isChatbotExpressionLearner)
        }

        override fun newArray(size: Int) = arrayOfNulls<ValteVelArgs>(size)
    }
}
