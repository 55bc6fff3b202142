/*
 * Rebuilds the leave-review screen's only argument, a ReviewType, from a navigation Bundle,
 * rejecting a missing key, a null value, or a type that a Bundle cannot hold.
 */
package app.leavereview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.analytics.leave_review.ReviewType
import java.io.Serializable

data class LeaveReviewFragmentArgs(
    val reviewType: ReviewType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LeaveReviewFragmentArgs {
            bundle.setClassLoader(LeaveReviewFragmentArgs::class.java.classLoader)
            val __reviewType : ReviewType?
            if (bundle.containsKey("reviewType")) {
                // This check runs on every read: ReviewType must be Parcelable or Serializable
                // (enums are Serializable), otherwise an UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(ReviewType::class.java) || Serializable::class.java.isAssignableFrom(ReviewType::class.java)) {
                    // The untyped get result is cast, so a stored value of another type throws
                    // ClassCastException here.
                    __reviewType = bundle.get("reviewType") as ReviewType?
                } else {
                    throw UnsupportedOperationException(ReviewType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still fails, because the property is
                // non-null.
                if (__reviewType == null) {
                    throw IllegalArgumentException("Argument \"reviewType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reviewType\" is missing and does not have an android:defaultValue")
            }
            return LeaveReviewFragmentArgs(__reviewType)
        }
    }
}
