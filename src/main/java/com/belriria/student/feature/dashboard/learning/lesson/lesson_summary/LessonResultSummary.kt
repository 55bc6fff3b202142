/*
 * Carries a finished lesson's results across Android parcel boundaries: star counts, answer
 * counts, XP, skills, learned expressions, the user, a level recommendation, review, hint and
 * sales info. writeToParcel flattens every field in a fixed order using the private helpers at the
 * bottom of the file. LessonResultSummaryCreator reads the fields back in that same order to
 * rebuild the object. The helpers put a presence int before each nullable value, so each write
 * must match its read field by field.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_summary

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.lesson.SkillType
import com.belriria.student.model.user.User

/**
 * Every property except showInAppReview has a null default, so callers must always pass
 * showInAppReview.
 */
@KeepName
data class LessonResultSummary(
        val previouslyReachedStars: Int? = null,
        val actualReachedStars: Int? = null,
        val correctAnswers: Int? = null,
        val totalAnswers: Int? = null,
        val solutionPercentage: Int? = null,
        val collectedXP: Int? = null,
        val skillTypes: List<SkillType>? = null,
        val learnedExpressions: List<Expression>? = null,
        val user: User? = null,
        val recommendedLevel: Int? = null,
        val recommendedLevelSubTitle: String? = null,
        val recommendedLevelTitle: String? = null,
        val showInAppReview: Boolean,
        val isSuccessful: Boolean? = null,
        val hintText: String? = null,
        val salesInfo: SalesInfo? = null,
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * The order of these writes is the wire format, and createFromParcel must read the fields in
     * the same order. Adding, removing or reordering a field here without the same change there
     * shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        dest.writeNullableInt(previouslyReachedStars)
        writeNullableInt(actualReachedStars)
        writeNullableInt(correctAnswers)
        writeNullableInt(totalAnswers)
        writeNullableInt(solutionPercentage)
        writeNullableInt(collectedXP)
        writeNullableParcelableList(flags, skillTypes)
        writeNullableParcelableList(flags, learnedExpressions)
        writeNullableParcelable(flags, user)
        writeNullableInt(recommendedLevel)
        // writeString accepts null and readString returns it, so the strings need no presence flag
        // of their own.
        writeString(recommendedLevelSubTitle)
        writeString(recommendedLevelTitle)
        // The non-null boolean is stored as a plain int, 1 for true and 0 for false, with no
        // presence flag.
        writeInt(if (showInAppReview) 1 else 0)
        writeNullableBoolean(isSuccessful)
        writeString(hintText)
        writeNullableParcelable(flags, salesInfo)
    }

    class LessonResultSummaryCreator : Parcelable.Creator<LessonResultSummary> {

        /**
         * A Parcel is a sequential stream, so the fields are read into locals in write order
         * before the constructor runs.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val previouslyReachedStars = readNullableInt()
            val actualReachedStars = readNullableInt()
            val correctAnswers = readNullableInt()
            val totalAnswers = readNullableInt()
            val solutionPercentage = readNullableInt()
            val collectedXP = readNullableInt()
            // Each element is rebuilt with its own type's creator, because the writer stored only
            // element bodies and no class names.
            val skillTypes = readNullableParcelableList(SkillType.CREATOR)
            val learnedExpressions = readNullableParcelableList(Expression.CREATOR)
            val user = readNullableParcelable(User.CREATOR)
            val recommendedLevel = readNullableInt()
            val recommendedLevelSubTitle = readString()
            val recommendedLevelTitle = readString()
            val showInAppRating = readInt() != 0
            val isSuccessful = readNullableBoolean()
            val hintText = readString()
            val salesInfo = readNullableParcelable(SalesInfo.CREATOR)

            LessonResultSummary(
                    previouslyReachedStars,
                    actualReachedStars,
                    correctAnswers,
                    totalAnswers,
                    solutionPercentage,
                    collectedXP,
                    skillTypes,
                    learnedExpressions,
                    user,
                    recommendedLevel,
                    recommendedLevelSubTitle,
                    recommendedLevelTitle,
                    showInAppRating,
                    isSuccessful,
                    hintText,
                    salesInfo
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int) = arrayOfNulls<LessonResultSummary>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonResultSummary> = LessonResultSummaryCreator()
    }
}

// Nullable values are written as a presence flag (0 or 1) followed by the value itself.

private fun Parcel.writeNullableInt(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

private fun Parcel.writeNullableBoolean(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // After the flag, true writes 1 and false writes 0, so true becomes [1, 1], false becomes
        // [1, 0] and null becomes [0].
        writeInt(if (value) 1 else 0)
    }
}

private fun Parcel.writeNullableParcelable(flags: Int, value: Parcelable?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // Writes the object's body inline without its class name, so the reader must be handed the
        // matching creator.
        value.writeToParcel(this, flags)
    }
}

private fun Parcel.writeNullableParcelableList(flags: Int, value: List<Parcelable>?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The size follows the flag so the reader knows how many elements to read. A two-item list
        // writes 1, 2 and then both bodies, and an empty list writes 1, 0.
        writeInt(value.size)
        for (item in value) {
            item.writeToParcel(this, flags)
        }
    }
}

/**
 * Reads the flag first, and reads a second int for the value only when the flag is non-zero.
 */
private fun Parcel.readNullableInt(): Int? = if (readInt() == 0) null else readInt()

private fun Parcel.readNullableBoolean(): Boolean? = if (readInt() == 0) null else readInt() != 0

private fun <T> Parcel.readNullableParcelable(creator: Parcelable.Creator<T>): T? =
        if (readInt() == 0) null else creator.createFromParcel(this)

/**
 * A list written as 1, 0 comes back as an empty ArrayList rather than null, so the difference
 * between null and empty survives the round trip.
 */
private fun <T> Parcel.readNullableParcelableList(creator: Parcelable.Creator<T>): ArrayList<T>? {
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    val list = ArrayList<T>(size)
    repeat(size) {
        list.add(creator.createFromParcel(this))
    }
    return list
}
