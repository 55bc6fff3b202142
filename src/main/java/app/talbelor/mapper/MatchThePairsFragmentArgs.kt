/*
 * Carries the lesson and exercise ids that navigation passes to the match-the-pairs screen, with
 * value equality over both ids. fromBundle builds it from an argument Bundle and fails fast unless
 * both keys are present.
 */
package app.talbelor.mapper

import android.os.Bundle
import androidx.navigation.NavArgs

class MatchThePairsFragmentArgs(
    val lessonId: Long,
    val exerciseId: Long,
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchThePairsFragmentArgs) return false
        if (lessonId != other.lessonId) return false
        if (exerciseId != other.exerciseId) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds each 64-bit id into 32 bits by xoring its high and low halves, then combines them
        // with 31; for example, lessonId 1 and exerciseId 2 give 31*1+2 = 33.
        var result = (lessonId xor (lessonId ushr 32)).toInt()
        result = 31 * result + (exerciseId xor (exerciseId ushr 32)).toInt()
        return result
    }

    override fun toString(): String {
        return "MatchThePairsFragmentArgs(lessonId=$lessonId, exerciseId=$exerciseId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MatchThePairsFragmentArgs {
            bundle.classLoader = MatchThePairsFragmentArgs::class.java.classLoader
            val lessonId: Long
            // containsKey is checked first because getLong returns 0 for an absent key, which
            // would otherwise pass as a real id.
            if (bundle.containsKey("lesson_id")) {
                lessonId = bundle.getLong("lesson_id")
            } else {
                throw IllegalArgumentException("Required argument \"lesson_id\" is missing and does not have an android:defaultValue")
            }
            val exerciseId: Long
            if (bundle.containsKey("exercise_id")) {
                exerciseId = bundle.getLong("exercise_id")
            } else {
                throw IllegalArgumentException("Required argument \"exercise_id\" is missing and does not have an android:defaultValue")
            }
            return MatchThePairsFragmentArgs(lessonId, exerciseId)
        }
    }
}
