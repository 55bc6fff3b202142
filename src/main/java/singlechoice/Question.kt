/*
 * Parcelable question with its candidate answers, so it can be passed in a Bundle.
 */
package singlechoice

import app.quiz.PotentialAnswer
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Question(
    val id: Long,
    val question: String,
    val answers: List<PotentialAnswer>
) : Parcelable
