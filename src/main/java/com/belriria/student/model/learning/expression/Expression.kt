/*
 * Holds one expression with its translations, media, references, status and SrMode, mapped from
 * JSON by Gson through the @SerializedName keys and moved between Android components by a
 * hand-written Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order and format. If a field is added, removed or moved in one, the other must match,
 * or reading shifts every later value or throws.
 */
package com.belriria.student.model.learning.expression

import android.os.Parcel
import android.os.Parcelable
import app.lesson.progress2.LessonFlowProgressItem
import app.model.LongIdentified
import app.translation.ExpressionStatus
import com.google.android.gms.common.annotation.KeepName
import com.google.gson.annotations.SerializedName
import com.belriria.student.feature.speech_recognition.SrMode
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Image

@KeepName
data class Expression(

    @SerializedName("id")
    override val id: Long,

    @SerializedName("expression")
    val expression: String? = null,

    @SerializedName("translatedExpression")
    val translatedExpression: String? = null,

    @SerializedName("exampleSentence")
    val exampleSentence: String? = null,

    @SerializedName("translatedExampleSentence")
    val translatedExampleSentence: String? = null,

    @SerializedName("isFavourite")
    val isFavourite: Boolean,

    @SerializedName("audio")
    val audio: Audio,

    @SerializedName("shortAudio")
    val shortAudio: Audio? = null,

    @SerializedName("image")
    val image: Image,

    @SerializedName("expressionReferences")
    val expressionReferences: List<ExpressionReference>,

    @SerializedName("expressionStatus")
    val status: ExpressionStatus,

    @SerializedName("srMode")
    val srMode: SrMode

) : Parcelable, LongIdentified, LessonFlowProgressItem {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(expression)
        parcel.writeString(translatedExpression)
        parcel.writeString(exampleSentence)
        parcel.writeString(translatedExampleSentence)
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        parcel.writeInt(if (isFavourite) 1 else 0)
        // Audio and Image are written inline with no presence flag, so they must be non-null, and
        // parcelableCreator reads them back in place.
        audio.writeToParcel(parcel, flags)
        // presence flag, followed by the short audio when there is one
        shortAudio?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: run { parcel.writeInt(0) }
        image.writeToParcel(parcel, flags)
        // The list is written as a count and then each reference, and the reader loops that many
        // times. For example, two references write 2 and then four strings, while an empty list
        // writes only 0.
        parcel.writeInt(expressionReferences.size)
        expressionReferences.forEach { it.writeToParcel(parcel, flags) }
        // Enums travel by name and return through valueOf, so renaming a constant breaks parcels
        // written under the old name.
        parcel.writeString(status.name)
        parcel.writeString(srMode.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Expression> {
        /**
         * Reads the fields in the order they were written. The short Audio is read only when the
         * flag int before it is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): Expression {
            return Expression(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                kotlinx.parcelize.parcelableCreator<Audio>().createFromParcel(parcel),
                if (parcel.readInt() != 0) kotlinx.parcelize.parcelableCreator<Audio>().createFromParcel(parcel) else null,
                kotlinx.parcelize.parcelableCreator<Image>().createFromParcel(parcel),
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
