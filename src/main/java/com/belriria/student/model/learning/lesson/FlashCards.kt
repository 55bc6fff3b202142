/*
 * Groups a list of expressions as a single lesson marker and progress item. It is parcelled as a
 * count followed by each expression written inline.
 */
package com.belriria.student.model.learning.lesson

import android.os.Parcel
import android.os.Parcelable

import com.belriria.student.model.learning.expression.Expression

import app.lesson.progress2.LessonFlowProgressItem
import app.lesson.progress2.LessonMarker

data class FlashCards(
    val expressions: List<Expression>,
) : Parcelable,
    LessonMarker, LessonFlowProgressItem {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FlashCards> = FlashCardsCreator()
    }
    class FlashCardsCreator: Parcelable.Creator<FlashCards> {
        override fun createFromParcel(input: Parcel): FlashCards {
            // The count is read first so the loop knows how many expressions follow. A count of 0
            // yields an empty list.
            val expressionsSize = input.readInt()
            val expressions = ArrayList<Expression>(expressionsSize)
            repeat(expressionsSize){
                val expr = Expression.CREATOR.createFromParcel(input)
                expressions.add(expr)
            }
            return FlashCards(
                expressions,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FlashCards>(size)
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Expressions are written without a type tag, so the reader must rebuild them with
        // Expression.CREATOR in the same order. An empty list writes only the 0 count.
        dest.writeInt(expressions.size)
        expressions.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}
