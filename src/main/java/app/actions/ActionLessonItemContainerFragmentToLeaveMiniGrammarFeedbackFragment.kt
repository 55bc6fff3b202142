/*
 * Describes the navigation action that opens the mini grammar feedback screen, carrying one review
 * type under the key "reviewType". Only the MiniGrammar variant can be passed in, though the field
 * holds it as the wider ReviewType. Equality, hashing and the text form all depend on that one
 * value, so two actions built from equal review types are interchangeable.
 */
package app.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.analytics.leave_review.ReviewType
import java.io.Serializable

public class ActionLessonItemContainerFragmentToLeaveMiniGrammarFeedbackFragment(
  reviewType: ReviewType.MiniGrammar,
) : NavDirections {
  public override val actionId: Int = R.id.actionLessonItemContainerFragmentToLeaveMiniGrammarFeedbackFragment

  private val reviewType: ReviewType

  init {
    this.reviewType = reviewType
  }

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The branch follows the declared ReviewType class, so it is the same for every instance;
      // with neither interface, reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(ReviewType::class.java)) {
        result.putParcelable("reviewType", this.reviewType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ReviewType::class.java)) {
        result.putSerializable("reviewType", this.reviewType as Serializable)
      } else {
        throw UnsupportedOperationException(ReviewType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ActionLessonItemContainerFragmentToLeaveMiniGrammarFeedbackFragment) {
      return false
    }
    return reviewType == other.reviewType
  }

  public override fun hashCode(): Int = reviewType.hashCode()

  public override fun toString(): String =
      "ActionLessonItemContainerFragmentToLeaveMiniGrammarFeedbackFragment(reviewType=" + reviewType + ")"
}
