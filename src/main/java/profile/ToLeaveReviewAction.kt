/*
 * Navigation directions for the leave-review screen that carry a review type under the key
 * "reviewType".
 */
package profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.analytics.leave_review.ReviewType
import java.io.Serializable

/**
 * Only the ReviewType.App case is accepted, so these directions always pass the App review type.
 */
data class ToLeaveReviewAction(
    val reviewType: ReviewType.App
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_toLeaveReview

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The storage method is chosen from the ReviewType supertype, Parcelable before
            // Serializable. Reading arguments throws when it is neither, and each read returns a
            // new Bundle.
            if (Parcelable::class.java.isAssignableFrom(ReviewType::class.java)) {
                result.putParcelable("reviewType", this.reviewType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ReviewType::class.java)) {
                result.putSerializable("reviewType", this.reviewType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ReviewType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun toString(): String = "ActionProfileFragmentToLeaveReviewFragment(reviewType=$reviewType)"
}
