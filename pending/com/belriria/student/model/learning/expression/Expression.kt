package com.belriria.student.model.learning.expression

import android.os.Parcel
import android.os.Parcelable
import app.lesson.progress2.LessonFlowProgressItem
import app.model.LongIdentified
import app.translation.ExpressionStatus
import com.google.android.gms.common.annotation.KeepName
import t6.c_2
import com.belriria.student.feature.speech_recognition.SrMode
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Image

@KeepName
data class Expression(

    @c_2("id")
    override val id: Long,

    @c_2("expression")
    val expression: String? = null,

    @c_2("translatedExpression")
    val translatedExpression: String? = null,

    @c_2("exampleSentence")
    val exampleSentence: String? = null,

    @c_2("translatedExampleSentence")
    val translatedExampleSentence: String? = null,

    @c_2("isFavourite")
    val isFavourite: Boolean,

    @c_2("audio")
    val audio: Audio,

    @c_2("shortAudio")
    val shortAudio: Audio? = null,

    @c_2("image")
    val image: Image,

    @c_2("expressionReferences")
    val expressionReferences: List<ExpressionReference>,

    @c_2("expressionStatus")
    val status: ExpressionStatus,

    @c_2("srMode")
    val srMode: SrMode

) : Parcelable, LongIdentified, LessonFlowProgressItem {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(expression)
        parcel.writeString(translatedExpression)
        parcel.writeString(exampleSentence)
        parcel.writeString(translatedExampleSentence)
        parcel.writeInt(if (isFavourite) 1 else 0)
        audio.writeToParcel(parcel, flags)
        // presence flag, followed by the short audio when there is one
        shortAudio?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: run { parcel.writeInt(0) }
        image.writeToParcel(parcel, flags)
        parcel.writeInt(expressionReferences.size)
        expressionReferences.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(status.name)
        parcel.writeString(srMode.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Expression> {
        override fun createFromParcel(parcel: Parcel): Expression {
            return Expression(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                Audio.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Audio.CREATOR.createFromParcel(parcel) else null,
                Image.CREATOR.createFromParcel(parcel),
                (0 until parcel.readInt()).map { ExpressionReference.CREATOR.createFromParcel(parcel) },
                ExpressionStatus.valueOf(parcel.readString()!!),
                SrMode.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Expression?> {
            return arrayOfNulls(size)
        }
    }
}
